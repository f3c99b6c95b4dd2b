/*
 * Renders each ranking entry as a row showing rank, id, coat image, name and score, reusing row
 * views through a ViewHolder kept in each view's tag. The rank is derived from list position, and
 * the row whose id matches the given user id gets a distinct background.
 */
package com.rj36.distance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradalin.client.object.GameCoat;
import com.rj36.distance.object.RankingListItemObject;
import com.rj36.distance.utils.GameImageResourcesUtil;

import java.util.List;
import java.util.Map;

public class RankingListItemAdapter extends ArrayAdapter<RankingListItemObject> {

	private LayoutInflater mInflater;
	private Context context;
	private Map<Integer, GameCoat> coatMap;
	private Integer mUserId;
	
	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	private static class ViewHolder {
		LinearLayout itemRankingLinearLayout;
		TextView itemRankingValue;
		TextView itemIdValue;
		ImageView itemPicValue;
		TextView itemNameValue;
		TextView itemScoreValue;
	}
	
	/**
	 * mUserId may be null, in which case no row is highlighted.
	 */
	public RankingListItemAdapter(Context context, int textViewResourceId,
			List<RankingListItemObject> objects, Map<Integer, GameCoat> coatMap, Integer mUserId) {
		super(context, textViewResourceId, objects);
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.coatMap = coatMap;
		this.mUserId = mUserId;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is used only when a new row is inflated; for a recycled row it is
		// replaced by the holder stored in the tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_ranking_list_item, null);
			holder.itemRankingLinearLayout = (LinearLayout) convertView.findViewById(R.id.rankingListItemLinearLayout);
			holder.itemRankingValue = (TextView) convertView.findViewById(R.id.rankingListItemRankingValue);
			holder.itemIdValue = (TextView) convertView.findViewById(R.id.rankingListItemIdValue);
			holder.itemPicValue = (ImageView) convertView.findViewById(R.id.rankingListItemPicValue);
			holder.itemNameValue = (TextView) convertView.findViewById(R.id.rankingListItemNameValue);
			holder.itemScoreValue = (TextView) convertView.findViewById(R.id.rankingListItemScoreValue);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RankingListItemObject person = getItem(position);
		// Both branches set a background, so a recycled row never keeps the previous row's
		// highlight.
		if(mUserId!=null && mUserId.equals(person.getId())) {
			holder.itemRankingLinearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ranking_item_me));
		} else {
			holder.itemRankingLinearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ranking_item));
		}
		// Rank is position plus one: the first item, at position 0, shows 1, so the rank relies on
		// the list already being sorted by score.
		holder.itemRankingValue.setText(String.valueOf(position + 1));
		holder.itemIdValue.setText(""+person.getId());
		// Users with no coat entry, or whose coat resolved to null, get the default role image;
		// both branches set the image for the same recycling reason.
		if(coatMap!=null && coatMap.get(person.getId())!=null) {
			holder.itemPicValue.setImageDrawable(GameImageResourcesUtil.getRoleStateImage(context, coatMap.get(person.getId()).getMark()));
		} else {
			holder.itemPicValue.setImageDrawable(context.getResources().getDrawable(R.drawable.role_female_base_image));
		}
		holder.itemNameValue.setText(person.getName());
		holder.itemScoreValue.setText(""+person.getScore());
		return convertView;
	}
}
