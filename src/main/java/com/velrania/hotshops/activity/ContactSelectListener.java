/*
 * Toggles a contact's selection in VipImportContactActivity when its row is tapped. The row
 * position indexes activity.contacts directly. Status 0 becomes 1 and shows import_contact_select;
 * status 1 goes back to 0 and shows import_contact_unselect.
 */
package com.velrania.hotshops.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.velrania.hotshops.R;

class ContactSelectListener implements AdapterView.OnItemClickListener{

    final VipImportContactActivity activity;

    ContactSelectListener(VipImportContactActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView select = (ImageView) view.findViewById(R.id.iv_item_import_contact_select);
        VipImportContactActivity.Contact contact = activity.contacts.get(position);
        switch (contact.getStatus()){
            case 0 :
                select.setImageResource(R.drawable.import_contact_select);
                contact.setStatus(1);
                break;
            case 1:
                select.setImageResource(R.drawable.import_contact_unselect);
                contact.setStatus(0);
                break;
            // Any other status is left as it is, and the row image is not changed.
            default:
                break;
        }
    }
}
