/*
 * Client for a remote game-user page: each method builds a "gameUser.html" query with an
 * operateType and its arguments, sends it through DradalinHttpClientUtil.getHtmlCode, and reads
 * the reply. Select replies are parsed as JSON with Gson, an insert reply is read as the new
 * integer id, and update replies count as success only when the text is "true". Most calls also
 * send the caller's current password as "np". Missing required arguments or an empty reply yield
 * null or false rather than a request or an exception.
 */
package com.dradalin.client.service.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dradalin.client.http.DradalinHttpClientUtil;
import com.dradalin.client.object.GameUser;
import com.dradalin.client.service.IGameUserService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class GameUserService implements IGameUserService {

	/**
	 * Page name prefix shared by every request in this class.
	 */
	private static String GAME_USER_INDEX = "gameUser";

	@Override
	public GameUser getGameUserById(Integer id, String nowPwd) {
		GameUser gameUser = null;
		// No request is sent unless both id and password are given; in that case the result is
		// null.
		if (id != null && nowPwd != null) {
			String para = GAME_USER_INDEX + ".html?operateType=selectById&np="
					+ encode(nowPwd) + "&id=" + id;
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			if (htmlCode != null && !"".equals(htmlCode)) {
				// Date fields in the JSON must use the "yyyy-MM-dd HH:mm:ss" pattern, or Gson
				// fails to parse them.
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd HH:mm:ss").create();
				gameUser = gson.fromJson(htmlCode, GameUser.class);
			}
		}
		return gameUser;
	}

	@Override
	public List<GameUser> getGameUserList(GameUser gameUser, String nowPwd) {
		List<GameUser> gameUserList = null;
		if (gameUser != null && nowPwd != null) {
			String para = GAME_USER_INDEX + ".html?operateType=select&np="
					+ encode(nowPwd) + getGameUserPara(gameUser);
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			if (htmlCode != null && !"".equals(htmlCode)) {
				Gson gson = new GsonBuilder().setDateFormat(
						"yyyy-MM-dd HH:mm:ss").create();
				// The anonymous TypeToken keeps the element type, so the list holds GameUser
				// objects rather than generic maps.
				gameUserList = gson.fromJson(htmlCode,
						new TypeToken<List<GameUser>>() {
						}.getType());
			}
		}
		return gameUserList;
	}

	@Override
	public Integer insertGameUser(GameUser gameUser) {
		Integer id = null;
		if (gameUser != null) {
			// Insert sends no "np" password and relies only on the fields present in gameUser.
			String para = GAME_USER_INDEX + ".html?operateType=insert"
					+ getGameUserPara(gameUser);
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			// The reply is trimmed before parsing; a non-numeric reply throws
			// NumberFormatException to the caller.
			if (htmlCode != null && !htmlCode.trim().equals("")) {
				id = Integer.parseInt(htmlCode.trim());
			}
		}
		return id;
	}

	@Override
	public boolean updateGameUser(GameUser gameUser, String nowPwd) {
		boolean result = false;
		if (gameUser != null && nowPwd != null) {
			String para = GAME_USER_INDEX + ".html?operateType=update&np="
					+ encode(nowPwd) + getGameUserPara(gameUser);
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			// Anything but "true" (case-insensitive, trimmed) counts as failure, including
			// "false", error text or a null reply.
			if (htmlCode != null && htmlCode.trim().equalsIgnoreCase("true")) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean updateGameUserLoginDate(Integer id, String nowPwd) {
		boolean result = false;
		if (id != null && nowPwd != null) {
			// This call puts "id" before "np"; the other calls send "np" first.
			String para = GAME_USER_INDEX
					+ ".html?operateType=updateLoginDate" + "&id=" + id
					+ "&np=" + encode(nowPwd);
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			if (htmlCode != null && htmlCode.trim().equalsIgnoreCase("true")) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean insertScore(Integer id, Integer score, String nowPwd) {
		boolean result = false;
		if (id != null && score != null && nowPwd != null) {
			String para = GAME_USER_INDEX
					+ ".html?operateType=insertScore&np=" + encode(nowPwd) + "&id="
					+ id + "&score=" + score;
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			if (htmlCode != null && htmlCode.trim().equalsIgnoreCase("true")) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean plusFunds(Integer id, Integer funds, String nowPwd) {
		boolean result = false;
		if (id != null && funds != null && nowPwd != null) {
			String para = GAME_USER_INDEX
					+ ".html?operateType=plusFunds&np=" + encode(nowPwd) + "&id="
					+ id + "&funds=" + funds;
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			if (htmlCode != null && htmlCode.trim().equalsIgnoreCase("true")) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean plusPraise(Integer id, Integer targetUserId,
			Integer praise, String nowPwd) {
		boolean result = false;
		if (id != null && targetUserId != null && praise != null && nowPwd != null) {
			String para = GAME_USER_INDEX
					+ ".html?operateType=plusPraise&np=" + encode(nowPwd) + "&id="
					+ id + "&targetUserId=" + targetUserId + "&praise=" + praise;
			String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
			if (htmlCode != null && htmlCode.trim().equalsIgnoreCase("true")) {
				result = true;
			}
		}
		return result;
	}
	
	@Override
	public List<GameUser> getGameUserListOrderByScore() {
		List<GameUser> gameUserList = null;
		// Needs no password or arguments and returns null when the reply is empty.
		String para = GAME_USER_INDEX + ".html?operateType=selectOrderByScore";
		String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
		if (htmlCode != null && !"".equals(htmlCode)) {
			Gson gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd HH:mm:ss").create();
			gameUserList = gson.fromJson(htmlCode,
					new TypeToken<List<GameUser>>() {
					}.getType());
		}
		return gameUserList;
	}

	/**
	 * Adds "&name=value" only for non-null fields, so a GameUser with every field null gives ""
	 * and the query carries just operateType. Text fields are URL-encoded; numeric fields are
	 * appended as they are.
	 */
	private static String getGameUserPara(GameUser gameUser) {
		String para = "";
		if (gameUser.getId() != null) {
			para += "&id=" + gameUser.getId();
		}
		if (gameUser.getName() != null) {
			para += "&name=" + encode(gameUser.getName());
		}
		if (gameUser.getLoginId() != null) {
			para += "&loginId=" + encode(gameUser.getLoginId());
		}
		if (gameUser.getPassword() != null) {
			para += "&password=" + encode(gameUser.getPassword());
		}
		if (gameUser.getEmail() != null) {
			para += "&email=" + encode(gameUser.getEmail());
		}
		if (gameUser.getType() != null) {
			para += "&type=" + encode(gameUser.getType());
		}
		if (gameUser.getState() != null) {
			para += "&state=" + encode(gameUser.getState());
		}
		if (gameUser.getPic() != null) {
			para += "&pic=" + encode(gameUser.getPic());
		}
		if(gameUser.getScore() != null){
			para += "&score=" + gameUser.getScore();
		}
		if(gameUser.getPraise() != null){
			para += "&praise=" + gameUser.getPraise();
		}
		if(gameUser.getFunds() != null){
			para += "&funds=" + gameUser.getFunds();
		}
		if(gameUser.getMac() != null){
			para += "&mac=" + encode(gameUser.getMac());
		}
		if(gameUser.getVersion() != null){
			para += "&version=" + encode(gameUser.getVersion());
		}
		return para;
	}

	/**
	 * Package-private so other classes in this package can share it; it wraps the impossible UTF-8
	 * failure as an IllegalStateException.
	 */
	static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	@Override
	public GameUser getRandomUser() {
		GameUser gameUser = null;
		
		// Like getGameUserListOrderByScore, this sends no password and returns null on an empty
		// reply.
		String para = GAME_USER_INDEX + ".html?operateType=selectRandomUser";
		String htmlCode = DradalinHttpClientUtil.getHtmlCode(para);
		if (htmlCode != null && !"".equals(htmlCode)) {
			Gson gson = new GsonBuilder().setDateFormat(
					"yyyy-MM-dd HH:mm:ss").create();
			gameUser = gson.fromJson(htmlCode, GameUser.class);
		}
		return gameUser;
	}
}
