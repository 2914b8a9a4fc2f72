/*
 * Builds a dialog that inflates a login-style layout and looks up a name view, two label views and
 * a list view. It also defines a list adapter that binds each GameUsersBean from a user-info
 * response into one row. Rows are recycled through a view holder stored as the row's tag, so the
 * view lookups happen only when a row is first inflated.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.bean.UserInfoBean;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.MyListView;

import java.util.List;

public class ChildListDialog extends BaseDialog {
	
	private TextView nameText;
	private TextView officialText;
	private TextView addText;
	private MyListView childListView;
	private Context context2;
	private UserInfoBean userInfo;
	
	/**
	 * Protected, so only this package or subclasses can create it. userInfo is assigned after
	 * setContentView, so anything that runs during that call sees it as null.
	 */
	protected ChildListDialog(Context context,UserInfoBean userInfo) {
		super(context, ResourceUtils.getStyle("BMDialog"));
		
		setContentView(ResourceUtils.getLayout("bm_dialog_login"));
		this.userInfo = userInfo;
		
		
	}

	@Override
	protected void initData() {

		
	}

	@Override
	protected void initListeners() {

		
	}

	@Override
	protected void findViews() {

		nameText = (TextView) findViewById(ResourceUtils.getId("tv_child_name"));
		officialText = (TextView) findViewById(ResourceUtils.getId("tv_child_official"));
		addText = (TextView) findViewById(ResourceUtils.getId("tv_child_add"));
		childListView = (MyListView) findViewById(ResourceUtils.getId("lv_child_list"));
	
	}
	
	
	static class ChildViewHolder{
		TextView nameView;
		TextView enterGameView;
	}
	/**
	 * Count, items and ids all come straight from gameUsers, and each row's id equals its
	 * position.
	 */
	class ChildAdapter extends BaseAdapter{
		private List<UserInfoBean.ContentBean.GameUsersBean> gameUsers;
		@Override
		public int getCount() {
			return gameUsers.size();
		}
		@Override
		public Object getItem(int position) {
			return gameUsers.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A null convertView means there is no recycled row, so a row is inflated and its two
			// text views are cached in a new holder. Otherwise the holder is read back from the
			// tag.
			ChildViewHolder viewHolder = null;
			if(convertView == null){				
				viewHolder = new ChildViewHolder();
				convertView = LayoutInflater.from(context2).inflate(ResourceUtils.getLayout("bm_child_item_layout"), null);
				viewHolder.nameView = (TextView) convertView.findViewById(ResourceUtils.getId("tv_child_upd_name"));
				viewHolder.enterGameView = (TextView) convertView.findViewById(ResourceUtils.getId("tv_child_enter_game"));
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ChildViewHolder) convertView.getTag();
			}
			// Only the name is written on each call, so a recycled row always shows the current
			// item's name.
			viewHolder.nameView.setText(gameUsers.get(position).getName());
			
			return convertView;
		}
		
	}
}
