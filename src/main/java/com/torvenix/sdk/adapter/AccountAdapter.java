/*
 * Lists the stored account history and lets the user delete entries. The constructor loads the
 * accounts once from AccountStore. Each row shows a username and a delete button, which removes
 * that account from the store and from the in-memory list and then redraws. Positions index
 * directly into that list.
 */
package com.torvenix.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.sdk.bean.AccountInfo;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.List;

/**
 * Description: 账号历史适配器
 */

public class AccountAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AccountInfo> accounts;
    private Context context;

    public AccountAdapter(Context context){
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        accounts = AccountStore.getUsers(context);
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position){
        return getAccount(position);
    }

    public AccountInfo getAccount(int position){
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row gets its own
        // listener bound to its position.
        convertView = this.inflater.inflate(ResourceUtils.getLayout("bm_account_item"),null);
        TextView userNameTextView = (TextView) convertView.findViewById(ResourceUtils.getId("bm_account_username_textView"));
        Button deleteAccountButton = (Button) convertView.findViewById(ResourceUtils.getId("bm_account_delet_button"));
        userNameTextView.setText(accounts.get(position).getUsername());

        deleteAccountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store removal runs first because it reads the username at position, and the next
                // line removes that entry; swapping the two would delete the following account
                // from the store instead.
                AccountStore.removeUser(context,accounts.get(position).getUsername());
                accounts.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
