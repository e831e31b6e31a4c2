/*
 * Item click listener that opens PushInformationActivity for the tapped message group, passing its
 * type as the type extra; position indexes messageGroups directly, so position 0 is the first
 * group.
 */
package com.velrania.hotshops.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrania.hotshops.bean.MessageGroup;

class MessageGroupClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageGroupClickListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageGroup group = (MessageGroup) this.activity.messageGroups.get(position);
        Intent intent = new Intent(this.activity.context, PushInformationActivity.class);
        intent.putExtra("type", group.getType());
        this.activity.startActivity(intent);
    }
}
