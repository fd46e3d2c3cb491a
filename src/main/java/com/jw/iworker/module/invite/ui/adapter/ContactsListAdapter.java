/*
 * Binds a searchable contact list with multi-select and alphabetical section headers. Two lists
 * are kept apart: mAllContack is the full list, and mData holds the rows currently shown, which
 * notifyDataAfterSearch replaces. Selection is keyed by a contact's index in the full list, so a
 * contact stays selected while filtered out and shows as checked again when it reappears. Each row
 * tap toggles that index and redraws every row, which keeps the check boxes in step with the
 * selection state.
 */
package com.jw.iworker.module.invite.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.module.invite.ui.bean.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsListAdapter extends BaseRecyclerViewAdapter {


    /**
     * Indices into mAllContack stored as strings, so remove calls take the remove(Object) overload
     * rather than remove(int index).
     */
    private List<String> mSelectPositions = new ArrayList<>();
    /**
     * Kept in step with mSelectPositions by setSelectPosition; clearSelectPosition empties both
     * together.
     */
    private List<Contact> mSelectContact = new ArrayList<>();
    private List<Boolean> mSelectCheckStatus = new ArrayList<>();
    /**
     * Maps a first character to the full-list index of the contact whose row shows that header; it
     * is filled lazily as rows are bound.
     */
    private Map<String, Integer> mNameSortTip = new HashMap<>();
    private List<Contact> mAllContack = new ArrayList<>();


    @Override
    protected int getViewResId() {
        return R.layout.contact_list_adapter_item;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new ContactsViewHolder(view);
    }


    /**
     * Toggles one full-list index: setSelectPosition(3) adds "3" and mAllContack.get(3), and a
     * second call removes both. The index must be valid in mAllContack, or get throws.
     */
    public void setSelectPosition(int position) {

        if (mSelectPositions.contains("" + position)) {
            mSelectPositions.remove("" + position);
            mSelectContact.remove(mAllContack.get(position));
        } else {
            mSelectPositions.add("" + position);
            mSelectContact.add(mAllContack.get(position));
        }
    }

    /**
     * 清空所有勾选项
     */
    public void clearSelectPosition() {
        mSelectPositions.clear();
        mSelectContact.clear();
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final ContactsViewHolder contactsViewHolder = (ContactsViewHolder) holder;
        final Contact contact = (Contact) mData.get(position);
        // Index in the full list rather than in the shown rows, so selection and headers stay
        // attached to the same contact across filtering.
        final int realPosition = mAllContack.indexOf(contact);

        contactsViewHolder.contactNameTextv.setText(contact.getName());
        // Drops a leading +86 and then every space, so "+86 123 4567" becomes "1234567".
        String phoneStr = contact.getPhoneNumber().startsWith("+86") ? contact.getPhoneNumber().substring(3) : contact.getPhoneNumber();
        contactsViewHolder.contactPhoneTextv.setText(phoneStr.replace(" ", ""));


        if (mSelectPositions.contains("" + realPosition)) {
            contactsViewHolder.selectStatusCheckb.setChecked(true);
        } else {
            contactsViewHolder.selectStatusCheckb.setChecked(false);
        }

        String firstChar = contact.getFirstChar();
        // The first row bound for a letter claims that letter's header, and later rows with the
        // same letter show a divider instead. Example: if Adam (index 0) is bound before Amy
        // (index 1), A maps to 0, so Adam gets the header and Amy the divider. Because the map
        // fills in bind order, the header goes to whichever contact was bound first.
        if (mNameSortTip.containsKey(firstChar)) {
            if (mNameSortTip.get(firstChar) == realPosition) {
                contactsViewHolder.sortTipTextv.setVisibility(View.VISIBLE);
                contactsViewHolder.sortTipTextv.setText(contact.getFirstChar());
                contactsViewHolder.contactDividerV.setVisibility(View.GONE);
            } else {
                contactsViewHolder.sortTipTextv.setVisibility(View.GONE);
                contactsViewHolder.sortTipTextv.setText(contact.getFirstChar());
                contactsViewHolder.contactDividerV.setVisibility(View.VISIBLE);
            }
        } else {
            mNameSortTip.put(firstChar, realPosition);
            contactsViewHolder.sortTipTextv.setVisibility(View.VISIBLE);
            contactsViewHolder.sortTipTextv.setText(contact.getFirstChar());
            contactsViewHolder.contactDividerV.setVisibility(View.GONE);

        }
        // The row and the check box share the same toggle, and the full redraw re-derives every
        // check state from mSelectPositions.
        contactsViewHolder.contactSelectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(realPosition);
                notifyDataSetChanged();
            }
        });
        contactsViewHolder.selectStatusCheckb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectPosition(realPosition);
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Returns the adapter's own list, which keeps changing with later toggles and clears.
     */
    public List<Contact> getSelectData() {
        return mSelectContact;
    }

    /**
     * Stores the reference as given. Selected indices are not remapped, so they refer to whichever
     * list is currently set.
     */
    public void setmAllContack(List<Contact> mAllContack) {
        this.mAllContack = mAllContack;
    }

    /**
     * Does nothing if mData is null, and a null result empties the rows. Headers are reset so they
     * are reassigned for the new rows, while selections are kept.
     */
    public void notifyDataAfterSearch(List<Contact> contacts) {
        if (mData != null) {
            mNameSortTip.clear();
            mData.clear();
            if (contacts != null) {
                mData.addAll(contacts);
            }
            notifyDataSetChanged();
        }
    }


    public class ContactsViewHolder extends BaseViewHolder {
        TextView sortTipTextv;
        CheckBox selectStatusCheckb;
        TextView contactNameTextv;
        TextView contactPhoneTextv;
        LinearLayout contactSelectLl;
        View contactDividerV;

        public ContactsViewHolder(View convertView) {
            super(convertView);
            sortTipTextv = (TextView) convertView.findViewById(R.id.contact_list_adapter_sort_tip_textv);
            selectStatusCheckb = (CheckBox) convertView.findViewById(R.id.contact_list_adapter_select_tip_checkb);
            contactNameTextv = (TextView) convertView.findViewById(R.id.contact_list_adapter_select_name_textv);
            contactPhoneTextv = (TextView) convertView.findViewById(R.id.contact_list_adapter_select_phone_textv);
            contactSelectLl = (LinearLayout) convertView.findViewById(R.id.contact_list_adapter_item_ll);
            contactDividerV = convertView.findViewById(R.id.contact_list_adapter_item_divider);
        }
    }
}
