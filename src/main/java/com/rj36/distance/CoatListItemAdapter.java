/*
 * Renders each coat item as a row showing its name, its funds and one control: a fit button, a buy
 * button or a state label, chosen from the coat's state and the user's state for it. Rows are
 * recycled through a ViewHolder kept in each view's tag. The buy and fit listeners are shared by
 * all rows; each click starts a thread that posts an empty message to a handler, and both handlers
 * end by calling notifyDataSetChanged so the list redraws from the current items.
 */
package com.rj36.distance;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dradalin.client.CoatStateEnum;
import com.dradalin.client.CoatUserStateEnum;
import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.service.IGameCoatUserService;
import com.rj36.distance.object.coat.CoatListItemObject;

import java.util.List;

@Deprecated
public class CoatListItemAdapter  extends ArrayAdapter<CoatListItemObject> {
	private IGameCoatUserService gameCoatUserService = DradalinClientServiceFactory.getGameCoatUserService();
	private int buyCode = 0;
	private LayoutInflater mInflater;
	
	/**
	 * The resource id goes only to the superclass; getView inflates activity_coat_list_item
	 * itself.
	 */
	public CoatListItemAdapter(Context context, int textViewResourceId, List<CoatListItemObject> objects) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// 加载组件
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_coat_list_item, null);
			holder.itemNameValue = (TextView) convertView.findViewById(R.id.coatListItemNameValue);
			holder.itemFundsValue = (TextView) convertView.findViewById(R.id.coatListItemRateValue);
			holder.itemStateValue = (TextView) convertView.findViewById(R.id.coatStateValue);
			holder.itemBuyCoatButton = (Button) convertView.findViewById(R.id.coatBuy);
			// One listener object serves every row, so a click carries no row position.
			holder.itemBuyCoatButton.setOnClickListener(this.buy);
			holder.itemFitCoatButton = (Button) convertView.findViewById(R.id.coatFit);
			holder.itemFitCoatButton.setOnClickListener(this.fit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CoatListItemObject coat = getItem(position);
		holder.itemNameValue.setText(coat.getName());
		// getFunds must be non-null, since toString is called on it.
		holder.itemFundsValue.setText(coat.getFunds().toString());
		
		String state = coat.getState();
		String coatuserState = coat.getCoatuserState();
		// All three are hidden first so a recycled row does not keep the previous row's visible
		// control.
		holder.itemStateValue.setVisibility(View.INVISIBLE);
		holder.itemBuyCoatButton.setVisibility(View.INVISIBLE);
		holder.itemFitCoatButton.setVisibility(View.INVISIBLE);
		// For an open coat, UNSELECT shows fit, SELECT shows the equipped text, and any other user
		// state, including null, shows buy. Any other coat state shows the sold-out text.
		if(CoatStateEnum.OPEN.name().equals(state)) {
			// 1.判断装备能否被购买或者装备另外
			if(CoatUserStateEnum.UNSELECT.name().equals(coatuserState)) {
				holder.itemFitCoatButton.setVisibility(View.VISIBLE);
			} else if(CoatUserStateEnum.SELECT.name().equals(coatuserState)) {
				holder.itemStateValue.setText("已装备");
				holder.itemStateValue.setVisibility(View.VISIBLE);
			} else {
				holder.itemBuyCoatButton.setVisibility(View.VISIBLE);
			}
		} else {
			holder.itemStateValue.setText("售完");
			holder.itemStateValue.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	private View.OnClickListener buy = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The worker thread only posts; the redraw runs on buyHandler's thread.
			new Thread() {
				@Override
				public void run() {
					super.run();
					buyHandler.sendEmptyMessage(0);
				}
			}.start();
		}
	};
	
	private View.OnClickListener fit = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					fitHandler.sendEmptyMessage(0);
				}
			}.start();
		}
	};
	/**
	 * Bound to the looper of the thread that constructs the adapter; every message ends in
	 * notifyDataSetChanged.
	 */
	private Handler buyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(buyCode == -1) {

			} else if(buyCode == -2) {

			} else if(buyCode == 0) {

			}
			notifyDataSetChanged();
		}
	};
	
	private Handler fitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			notifyDataSetChanged();
		}
	};
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	private static class ViewHolder {
		TextView itemNameValue;
		TextView itemFundsValue;
		TextView itemStateValue;
		Button    itemBuyCoatButton;
		Button itemFitCoatButton;
	}
}
