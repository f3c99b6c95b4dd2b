/*
 * Fills the results screen's friend list with each friend's picture, name and scaled distance,
 * plus a praise button. A click sends one praise on a background thread using the player's id and
 * np. Only on success does the handler record that friend in praisedList and refresh the list,
 * which hides the button for that friend.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dradalin.client.DradalinClientServiceFactory;
import com.dradalin.client.service.IGameUserService;
import com.rj36.distance.object.role.FriendDistanceObject;
import com.rj36.distance.view.GameView;

import java.util.ArrayList;
import java.util.List;

public class GameOutcomeFriendItemAdapter extends ArrayAdapter<FriendDistanceObject> {

	protected IGameUserService gameUserService = DradalinClientServiceFactory.getGameUserService();
	
	private LayoutInflater mInflater;
	private Context context;
	
	private Integer userId = -1;
	
	private String np = "-";
	
	/**
	 * Friends already praised in this adapter's lifetime; membership is decided by List.contains.
	 */
	private List<FriendDistanceObject> praisedList = new ArrayList<FriendDistanceObject>();
	
	private View.OnClickListener praise = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The row's friend object is attached to the button in getView.
			final FriendDistanceObject friendDistanceObject = (FriendDistanceObject)v.getTag();
			new Thread(){

				@Override
				public void run() {
					super.run();
					if (gameUserService.plusPraise(userId, friendDistanceObject.getUserId(), 1, np)) {
						handler.obtainMessage(0, friendDistanceObject).sendToTarget();
					}
				}
				
			}.start();
		}
		
	};
	
	/**
	 * Receives only successful praises, so a failed call leaves the button visible and clickable.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			praisedList.add((FriendDistanceObject) msg.obj);
			notifyDataSetChanged();
			((AbstractActivity)context).messageShow("成功发送了一个赞!");
		}
		
	};
	
	public GameOutcomeFriendItemAdapter(Context context, int textViewResourceId,
			List<FriendDistanceObject> objects,Integer userId, String np) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.userId = userId;
		this.np = np;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built only for a freshly inflated row; recycled rows reuse the holder
		// stored in their tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_game_outcome_friend_list_item, null);
			holder.itemPicValue = (ImageView) convertView.findViewById(R.id.friendItemImage);
			holder.itemNameValue = (TextView) convertView.findViewById(R.id.friendNameValue);
			holder.itemDistanceValue = (TextView) convertView.findViewById(R.id.friendItemDistanceValue);
			holder.praiseButton = (Button)convertView.findViewById(R.id.praise);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FriendDistanceObject person = getItem(position);
		// The friend's picture id is used directly as a drawable resource id.
		holder.itemPicValue.setImageDrawable(context.getResources().getDrawable(person.getUserPicId()));
		holder.itemNameValue.setText(person.getUserName());
		// The stored distance is divided by GameView.DISTANCE_QUOTIETY, matching the units shown
		// on the results screen.
		holder.itemDistanceValue.setText(person.getDistance()/GameView.DISTANCE_QUOTIETY+"");
		holder.praiseButton.setTag(person);
		// A recycled row shows the button again unless this friend was praised.
		holder.praiseButton.setVisibility(praisedList.contains(person) ? View.INVISIBLE : View.VISIBLE);
		holder.praiseButton.setOnClickListener(praise );
		return convertView;
	}

	private static class ViewHolder {
		ImageView itemPicValue;
		TextView itemIdValue;
		TextView itemNameValue;
		TextView itemDistanceValue;
		Button praiseButton;
	}
}
