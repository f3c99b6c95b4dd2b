/*
 * Builds query strings for item searches, category listings, item details and redirect links, and
 * passes them to DradalinHttpClientUtil.getHtmlCode. It then turns the returned text into
 * DradalinItem, TkItemCat and TkItemsDetail objects. The text is split with splitHtmlCode, first
 * on character code 1 into records and then on character code 2 into fields. selectTkItems and
 * selectTmItems share one parser and differ only in the page name they request. A record that
 * fails to parse is logged and skipped, so the list can be shorter than the record count.
 */
package com.dradalin.client.service.impl;

import com.dradalin.client.DradalinEnum;
import com.dradalin.client.http.DradalinHttpClientUtil;
import com.dradalin.client.object.DradalinItem;
import com.dradalin.client.object.TkItemCat;
import com.dradalin.client.object.TkItemsDetail;
import com.dradalin.client.service.IDradalinClientService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DradalinClientService implements IDradalinClientService {
	
	/**
	 * Page name prefixes; selectItems appends ".html" and the query, giving for example
	 * "tkItemsInfo.html?key=...".
	 */
	private static final String TK_INDEX = "tkItemsInfo";
	private static final String TM_INDEX = "tmItemsInfo";
	private static final Log LOG = LogFactory.getLog(DradalinClientService.class);

	@Override
	public List<DradalinItem> selectTkItems(String key, Long categoryId,
			Long pageNo, String sort) {
		return selectItems(TK_INDEX, key, categoryId, pageNo, sort);
	}

	@Override
	public List<DradalinItem> selectTmItems(String key, Long categoryId,
			Long pageNo, String sort) {
		return selectItems(TM_INDEX, key, categoryId, pageNo, sort);
	}

	/**
	 * Returns an empty list, never null, when key or categoryId is missing or nothing parses.
	 */
	private List<DradalinItem> selectItems(String index,
			String key, Long categoryId, Long pageNo, String sort) {
		List<DradalinItem> oItemList = new ArrayList<DradalinItem>();
		if (key != null && categoryId != null) {
			// Only key and sort are URL-encoded; categoryId and pageNo are numbers and are
			// appended as they are.
			String para = index + ".html?key=" + encode(key) + "&categoryId=" + categoryId;
			if(sort != null){
				para += "&sort=" + encode(sort);
			}
			if(pageNo != null){
				para += "&pageNo=" + pageNo;
			}
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			List<String> itemStringList = DradalinHttpClientUtil.splitHtmlCode(htmlCode, String.valueOf((char) Integer.parseInt("01")));
            for(String itemStr : itemStringList){
            	List<String> itemAttrStringList = DradalinHttpClientUtil.splitHtmlCode(itemStr, String.valueOf((char) Integer.parseInt("02")));
            	// Records without exactly seven fields are dropped without any log entry.
            	if(itemAttrStringList.size() == 7){
            		//numIid, title, pic_url, price, coupon_price, click_url, volume
					try {
						// A blank id skips only this record; a non-numeric id throws inside the
						// try and is logged below.
						if (itemAttrStringList.get(0).trim().equals("")) {
							LOG.warn("numIid is null");
							continue;
						}
						Long numIid = Long.parseLong(itemAttrStringList.get(0)
								.trim());
						String title = itemAttrStringList.get(1).trim();
						String picUrl = itemAttrStringList.get(2).trim();
						String price = itemAttrStringList.get(3).trim();
						String couponPrice = itemAttrStringList.get(4).trim();
						String clickUrl = itemAttrStringList.get(5).trim();
						// A blank volume is not fatal: the item is kept with volume 0.
						Long volume = 0L;
						if (itemAttrStringList.get(6).trim().equals("")) {
							LOG.warn("volume is null");
						} else {
							volume = Long.parseLong(itemAttrStringList.get(6).trim());
						}
						oItemList.add(new DradalinItem(numIid, title, picUrl, price,
								couponPrice, clickUrl, volume));
					} catch (Exception e) {
						// Catches any failure for this record, such as NumberFormatException, so
						// the loop goes on with the next record.
						LOG.warn(e);
					}
            	}
            }
		}
		return oItemList;
	}

	/**
	 * UTF-8 is always supported by the JVM, so the checked exception is rethrown unchecked.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public List<TkItemCat> selectTkItemCats() {
		// Parent id 0 with no filter lists the top-level categories without recursing.
		return selectTkItemCats(0L, null);
	}
	
	@Override
	public List<TkItemCat> selectTkItemCats(Long parentCId, String key) {
		List<TkItemCat> tkItemCatList = new ArrayList<TkItemCat>();
		if(parentCId != null){
			String htmlCode = DradalinHttpClientUtil.getHtmlCode("tkItemcatsInfo.html?parentCId=" + parentCId);
			List<String> itemCatStringList = DradalinHttpClientUtil.splitHtmlCode(htmlCode, String.valueOf((char) Integer.parseInt("01")));
			for(String itemCatStr : itemCatStringList){
            	List<String> itemCatAttrStringList = DradalinHttpClientUtil.splitHtmlCode(itemCatStr, String.valueOf((char) Integer.parseInt("02")));
            	if(itemCatAttrStringList.size() == 2){
					try {
						if (itemCatAttrStringList.get(0).trim().equals("")) {
							LOG.warn("cid is null");
							continue;
						}
						Long cid = Long.parseLong(itemCatAttrStringList.get(0).trim());
						String name = itemCatAttrStringList.get(1).trim();
						// With a non-empty key, each category's whole subtree is fetched, one
						// request per category visited, and only names that match are kept.
						if(key != null && !key.equals("")){
							// Key "phone case" splits into "phone" and "case"; a name containing
							// either one is added once, because of the break.
							String[] keys = key.split(" ");
							for(String k : keys){
								if(name.indexOf(k.trim()) > -1){
									tkItemCatList.add(new TkItemCat(cid, name));
									break;
								}
							}
							// The recursion runs whether or not this category matched, so a
							// matching child of a non-matching parent is still found.
							List<TkItemCat> tmpList = selectTkItemCats(cid, key);
							if(tmpList.size() > 0){
								tkItemCatList.addAll(tmpList);
							}
						}else{
							tkItemCatList.add(new TkItemCat(cid, name));
						}
					} catch (Exception e) {
						LOG.warn(e);
					}
            	}
			}
		}
		return tkItemCatList;
	}
	
	@Override
	public TkItemsDetail selectTkItemsDetail(Long numIid) {
		if(numIid == null){
			return null;
		}
		String para = "tkItemsDetailInfo.html?numIid=" + numIid;
		String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
		// The detail page is treated as a single record, so it is split only on character code 2.
		List<String> itemDetailAttrStringList = DradalinHttpClientUtil.splitHtmlCode(htmlCode, String.valueOf((char) Integer.parseInt("02")));
		if(itemDetailAttrStringList.size() == 2){
			//numIid, title
			try {
				if (itemDetailAttrStringList.get(0).trim().equals("")) {
					LOG.warn("numIid is null");
					return null;
				}
				Long _numIid = Long.parseLong(itemDetailAttrStringList.get(0)
						.trim());
				String title = itemDetailAttrStringList.get(1).trim();
				return new TkItemsDetail(_numIid, title);
			} catch (Exception e) {
				LOG.warn(e);
			}
		}

		return null;
	}

	@Override
	public String goToUrl(String url) {
		if(url != null){
			// "%" has to be escaped first: "a?b" becomes "a%3Fb", while escaping "%" last would
			// turn that into "a%253Fb".
			return "http://" + DradalinEnum.IP.getName() + ":" + DradalinEnum.PORT.getName() + "/goToUrl.html?url=" + 
					url.replaceAll("[%]", "%25").replaceAll("[:]", "%3A").replaceAll("[?]", "%3F")
					.replaceAll("[/]", "%2F").replaceAll("[&]", "%26").replaceAll("[=]", "%3D")
					.replaceAll("[#]", "%23").replaceAll("[+]", "%2B");
		}else{
			return "";
		}
	}
}
