/*
 * Renders a feedback conversation in which each FeedbackAdvice row can hold a user message and a
 * reply, each shown as text or as an image. getView hides either half when its time is 0 and
 * otherwise fills it according to its message type. Image layouts are sized from the bitmap's
 * pixel size, kept in imageWidth and imageHeight. getView sets these for type 3 messages, and the
 * two image listeners set them when a download finishes, each just before calling sizeImageLayout.
 * addAdvice appends to the list and redraws.
 */
package com.velrania.hotshops.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velrania.hotshops.R;
import com.velrania.hotshops.bean.FeedbackAdvice;
import com.velrania.hotshops.util.DensityUtil;
import com.velrania.hotshops.util.ImageUtils;
import com.velrania.hotshops.util.ViewFinder;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 适配器，实现商户与用户点对点聊天
 */
public class FeedbackAdviceAdapter extends BaseAdapter {

    private static final String TAG = "FeedbackAdviceAdater";
    private List<FeedbackAdvice> advices;
    /**
     * Context of the screen that built this adapter, held per instance.
     */
    private Context context;

    public FeedbackAdviceAdapter(Context context, List<FeedbackAdvice> advices) {
        this.context = context;
        this.advices = advices;
    }

    @Override
    public int getCount() {
        return advices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Pixel width and height of the most recently measured bitmap. These fields are shared by
     * every row and by the listeners, so they must be written right before each sizeImageLayout
     * call that reads them.
     */
    int imageWidth;
    int imageHeight;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FeedbackAdvice advice = advices.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_feedback_message_item, parent, false);
        }
        RelativeLayout replyLayout = (RelativeLayout) ViewFinder.findViewCached(convertView, R.id.rl_feedback_message_aijeebuju);
        TextView replyTime = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_feedback_message_time);
        TextView replyMessage = (TextView) ViewFinder.findViewCached(convertView, R.id.iv_feedback_message_message);
        RelativeLayout replyImageLayout = (RelativeLayout) ViewFinder.findViewCached(convertView, R.id.rl_feedback_message_aijeereply);
        ImageView replyPicture = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_feedback_message_aijeepicture);

        RelativeLayout shopbuju = (RelativeLayout) ViewFinder.findViewCached(convertView, R.id.rl_feedback_message_shopbuju);
        TextView shoptime = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_feedback_message_shoptime);
        ImageView logo = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_feedback_message_logo1);
        ImageView chat = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_feedback_message_chat);
        final RelativeLayout imgLayout = (RelativeLayout) ViewFinder.findViewCached(convertView, R.id.rl_feedback_message_withheight);
        TextView chattxt = (TextView) ViewFinder.findViewCached(convertView, R.id.iv_feedback_message_message1);
        ImageView chatpicture = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_feedback_message_picture);

        if (advice.getTime() == 0) {
            //当用户未发布任何反馈意见时隐藏该部分界面
            shopbuju.setVisibility(View.GONE);
        } else {
            shopbuju.setVisibility(View.VISIBLE);
            //显示用户发表的信息
            shoptime.setText(formatTime(advice.getTime()));
            String logoImgUrl = advice.getHeadImg();
            ImageLoader.getInstance().displayImage(logoImgUrl, logo);
            //区别信息类型
            //消息类型(1=文本信息,2=图片链接,3=图片信息)
            if (advice.getMsgType() == 1) {
                imgLayout.setVisibility(View.GONE);
                chattxt.setVisibility(View.VISIBLE);
                chattxt.setText(advice.getMessage());
            } else if (advice.getMsgType() == 2) {
                imgLayout.setVisibility(View.VISIBLE);
                chattxt.setVisibility(View.GONE);
                // For a linked image, the layout is sized only when the download completes, and
                // the chat view is made visible by the listener at that point, not here.
                ImageLoader.getInstance().displayImage(advice.getMessage(), chatpicture, new FeedbackAdviceImageListener(this, chat, imgLayout));
            } else if (advice.getMsgType() == 3) {
                chat.setVisibility(View.VISIBLE);
                imgLayout.setVisibility(View.VISIBLE);
                chattxt.setVisibility(View.GONE);
                // The message text is handed to ImageUtils.decodeFile. If that gives null, the
                // layout keeps its previous size and the picture is set to a null bitmap.
                Bitmap bitmap = ImageUtils.decodeFile(advice.getMessage());
                if (bitmap != null) {
                    imageHeight = bitmap.getHeight();
                    imageWidth = bitmap.getWidth();
                    sizeImageLayout(imgLayout, 1);
                }
                chatpicture.setImageBitmap(bitmap);
            }

        }
        //显示平台的回复消息
        //回复消息类型(1=文本信息,2=图片链接)
        if (advice.getReplytime() == 0) {
            //当商户未回复用户意见时隐藏该部分界面
            replyLayout.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            replyTime
                    .setText(formatTime(advice.getReplytime()));
            //区别回复信息类型
            if (advice.getReplymsgType() == 1) {
                replyImageLayout.setVisibility(View.GONE);
                replyMessage.setVisibility(View.VISIBLE);
                replyMessage.setText(advice.getReplymessage());
            } else if (advice.getReplymsgType() == 2) {
                replyImageLayout.setVisibility(View.VISIBLE);
                replyMessage.setVisibility(View.GONE);
                // Reply images are sized with type 2 by their listener, so they sit to the right
                // of iv_feedback_message_logo.
                ImageLoader.getInstance().displayImage(advice.getReplymessage(), replyPicture, new FeedbackReplyImageListener(this, replyImageLayout));
            }
        }

        return convertView;
    }

    /**
     * The bounds are 130 and 190 dp converted to pixels, while the tests use the raw bitmap
     * pixels. A 300x300 image is square and gets maxH on both sides. A 150 wide by 200 high image
     * is upright and gets minH by maxH. A 250 by 140 image is wide and gets maxH by minH. A
     * 150x150 square fails the 190 check, so it falls to the last branch, where each pixel count
     * is treated as dp and scaled by screen density.
     */
    final void sizeImageLayout(RelativeLayout mImgLayout, int imgType) {
        //根据图片尺寸设置图片布局大小
        int minH = DensityUtil.dpToPx(context, 130);
        int maxH = DensityUtil.dpToPx(context, 190);
        RelativeLayout.LayoutParams rp = null;
        if (imageHeight >= 190 && (imageHeight == imageWidth)) {
            //正方形
            rp = new RelativeLayout.LayoutParams(maxH, maxH);
        } else if (imageHeight >= 190 && imageWidth >= 130 && imageHeight >= imageWidth) {
            //竖形且高度不小于190
            rp = new RelativeLayout.LayoutParams(minH, maxH);
        } else if (imageWidth >= 190 && imageHeight >= 130 && imageWidth >= imageHeight) {
            //横形且宽度不小于190
            rp = new RelativeLayout.LayoutParams(maxH, minH);
        } else {
            int realW = DensityUtil.dpToPx(context, imageWidth);
            int realH = DensityUtil.dpToPx(context, imageHeight);
            //将图片高度映手机分辨率上
            rp = new RelativeLayout.LayoutParams(realW, realH);
        }
        //设置图片layout,图片左或右对齐
        applyImageParams(rp, imgType, mImgLayout);
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list grows too;
     * notifyDataSetChanged then makes the list view rebuild its rows, including the new one.
     */
    public void addAdvice(final FeedbackAdvice advice) {
        advices.add(advice);
        notifyDataSetChanged();
    }

    /**
     * viewType 1 anchors the layout left of iv_feedback_message_logo1 with its side gap on the
     * right. Any other value anchors it right of iv_feedback_message_logo with the gap on the
     * left. Both use a 25 dp top margin and an 8 dp bottom margin.
     */
    private void applyImageParams(RelativeLayout.LayoutParams params, int viewType, RelativeLayout img) {
        int margin = DensityUtil.dpToPx(context, 8);
        int topMargin = DensityUtil.dpToPx(context, 25);
        if (viewType == 1) {//用户消息的图片
            params.addRule(RelativeLayout.LEFT_OF, R.id.iv_feedback_message_logo1);
            params.setMargins(0, topMargin, margin, margin);
        } else {//回复消息的图片
            params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_feedback_message_logo);
            params.setMargins(margin, topMargin, 0, margin);
        }
        img.setLayoutParams(params);
    }

    /**
     * Times are taken as seconds and multiplied by 1000 into milliseconds, so 90 becomes 90000 ms
     * after the epoch. The result is shown in the formatter's default time zone, and a new
     * formatter is built on each call.
     */
    private String formatTime(Long time) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf2.format(new Long(time) * 1000);
    }
}
