/*
 * Fills the operating-data counters from the server reply for one date range. The shop label from
 * the reply decides which footfall rows show: mall, district, both or neither. Each counter is
 * then written as label plus value, with a place name in front where one is given. The range
 * string is kept so the re-login retry can repeat the same request.
 */
package com.velrania.hotshops.activity;

import android.view.View;

import com.velrania.hotshops.util.LogUtil;
import com.velrania.hotshops.util.NetworkUtil;
import com.velrania.hotshops.util.StringUtil;

import org.json.JSONObject;

class OperationDataStatsCallback implements NetworkUtil.RequestCallback {
    final OperationDataActivity activity;
    /**
     * The range string ("1" or "7") this request used, passed back unchanged on retry.
     */
    private final String type;

    OperationDataStatsCallback(OperationDataActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(org.json.JSONObject data) {
        try {
            // The dialog is closed before parsing, so a bad reply that throws below still leaves
            // the screen usable.
            activity.loadingDialog.dismiss();
            LogUtil.debug("OperationDataActivity", data.toString());
            JSONObject jsonObject = data.getJSONObject("data");
            // shoplabel, tostorenumber and districtnumber come from the top level of the reply.
            // The other values come from the nested "data" object, and a missing one reads as 0 or
            // an empty string.
            int shoplabel = data.optInt("shoplabel");
            String newvipnumber = jsonObject.optString("newvipnumber");            //获取新增会员数
            String synthesizenumber = jsonObject.optString("synthesizenumber");    //获取综合体客流总数
            String neighborhoodnumber = jsonObject.optString("neighborhoodnumber");//获取商圈客流总数
            String mallbrowsenumber = jsonObject.optString("mallbrowsenumber");    //获取微商城浏览数
            String receivecouponnumber = jsonObject.optString("receivecouponnumber"); //获取领取优惠券总数
            String caverificationnum = jsonObject.optString("caverificationnum");    //获取核销优惠券总数
            String viparrive = jsonObject.optString("viparrive");                 //获取到店总数
            String synthesizename = jsonObject.optString("synthesizename");       //综合体名称
            String districtename = jsonObject.optString("districtename");         //小区名称
            int tostorenumber = data.optInt("tostorenumber");
            int districtnumber = data.optInt("districtnumber");
            // Label 1 shows the mall rows and hides the district rows, and label 2 does the
            // reverse. Label 3 shows both layouts but leaves each row's visibility as before. Any
            // other label, including a missing one (0), hides both layouts.
            switch (shoplabel) {
                case 1:
                    activity.perimeterLayout.setVisibility(View.VISIBLE);
                    activity.userCountLayout.setVisibility(View.VISIBLE);
                    activity.synthesizeNumberView.setVisibility(View.VISIBLE);
                    // setPadding takes pixels: 12 left and 15 bottom, so the remaining mall rows
                    // keep their spacing when the neighborhood and district rows are hidden.
                    activity.synthesizeNumberView.setPadding(12,0,0,15);
                    activity.neighborhoodNumberView.setVisibility(View.GONE);
                    activity.userSynthesizeNumberView.setVisibility(View.VISIBLE);
                    activity.userSynthesizeNumberView.setPadding(12,0,0,15);
                    activity.districtNumberView.setVisibility(View.GONE);
                    break;
                case 2:
                    activity.userCountLayout.setVisibility(View.VISIBLE);
                    activity.perimeterLayout.setVisibility(View.VISIBLE);
                    activity.synthesizeNumberView.setVisibility(View.GONE);
                    activity.neighborhoodNumberView.setVisibility(View.VISIBLE);
                    activity.userSynthesizeNumberView.setVisibility(View.GONE);
                    activity.districtNumberView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    activity.perimeterLayout.setVisibility(View.VISIBLE);
                    activity.userCountLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    activity.perimeterLayout.setVisibility(View.GONE);
                    activity.userCountLayout.setVisibility(View.GONE);
                    break;
            }
            activity.vipArriveView.setText("会员到店次数：" + viparrive + "次");                                      //会员到店次数
            activity.receiveCouponNumberView.setText("领取优惠券总数：" + receivecouponnumber + "张");               //领取优惠券总数
            activity.caVerificationNumView.setText("核销优惠券总数：" + caverificationnum + "张");                  //核销优惠券总数
            // The four place-name checks below all test districtename. With it empty, every row
            // falls back to its plain label, for example "客流总数：120".
            if (!StringUtil.isEmpty(districtename)) {
                activity.neighborhoodNumberView.setText("" + districtename + "客流总数：" + neighborhoodnumber);
            } else {
                activity.neighborhoodNumberView.setText("客流总数：" + neighborhoodnumber);                     //商圈客流总数
            }
            if (!StringUtil.isEmpty(districtename)) {
                // In this branch synthesizename is the prefix, so an empty synthesizename still
                // yields the bare "客流总数：" text.
                activity.synthesizeNumberView.setText("" + synthesizename + "客流总数：" + synthesizenumber);
            } else {
                activity.synthesizeNumberView.setText("客流总数：" + synthesizenumber);
            }
            if (!StringUtil.isEmpty(districtename)) {
                // tostorenumber is an int, so it prints as 0 when the field is missing, not as an
                // empty string.
                activity.userSynthesizeNumberView.setText("" + synthesizename + "用户到店总数：" + tostorenumber);
            } else {
                activity.userSynthesizeNumberView.setText("用户到店总数：" + tostorenumber);
            }
            if (!StringUtil.isEmpty(districtename)) {
                activity.districtNumberView.setText("" + districtename + "用户到店总数：" + districtnumber);
            } else {
                activity.districtNumberView.setText("用户到店总数：" + districtnumber);
            }
            activity.mallBrowseNumberView.setText("微商城浏览数：" + mallbrowsenumber);                              //微商城浏览数
            activity.newVipNumberView.setText("新增会员数：" + newvipnumber);                                           //新增会员数
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        // Runs after an automatic re-login: the request is sent again.
        activity.loadOperatingData(type);
    }

    @Override
    public void onNoNetwork() {
        // Failed requests only close the dialog, so the counters keep their zeroes or previous
        // values.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.loadingDialog.dismiss();
    }
}
