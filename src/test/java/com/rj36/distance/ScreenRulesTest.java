/*
 * Calls private helpers of three screens directly on activities that are built but not set up, and
 * checks their decisions on hand-made data. These are a coat's shop state from its price and the
 * player's record, whether a coat counts as bought, how the friend record string is parsed, and
 * which role type a coat id gives.
 */
package com.rj36.distance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;
import com.google.gson.Gson;
import com.rj36.distance.object.role.FriendDistanceObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: a coat's shop state, the friend record, the role type. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

	/**
	 * Invokes the first declared method with this name and argument count; parameter types are not
	 * compared, so with two overloads of the same arity either could be picked.
	 */
	private static Object call(Object target, String name, Object... args) throws Exception {
		for (Method m : target.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	private static GameCoat coat(int id, int funds, String state) {
		// Gson's fromJson reads leniently, so the unquoted keys and single quotes parse.
		return new Gson().fromJson("{id:" + id + ",funds:" + funds + ",state:'" + state + "'}", GameCoat.class);
	}

	private static GameCoatUser record(int coatId, String state) {
		GameCoatUser record = new GameCoatUser();
		record.setCoatId(coatId);
		record.setState(state);
		return record;
	}

	@Test
	public void coatStateOffersSelectBuyOrNothing() throws Exception {
		GameSettingsActivity shop = Robolectric.buildActivity(GameSettingsActivity.class).get();
		// With no record, a priced coat gives 2 and a free one 1. With a record, UNSELECT gives 1
		// and SELECT gives 0, while NOT_BUY gives 2 for a priced coat but 0 for a free one.
		assertEquals(2, call(shop, "getCoatState", coat(10010, 500, "OPEN"), null));
		assertEquals(1, call(shop, "getCoatState", coat(10000, 0, "OPEN"), null));
		assertEquals(1, call(shop, "getCoatState", coat(10010, 500, "OPEN"), record(10010, "UNSELECT")));
		assertEquals(0, call(shop, "getCoatState", coat(10010, 500, "OPEN"), record(10010, "SELECT")));
		assertEquals(2, call(shop, "getCoatState", coat(10010, 500, "OPEN"), record(10010, "NOT_BUY")));
		assertEquals(0, call(shop, "getCoatState", coat(10000, 0, "OPEN"), record(10000, "NOT_BUY")));
	}

	@Test
	public void coatIsBoughtByRecordOrWhenFree() throws Exception {
		GameSettingsActivity shop = Robolectric.buildActivity(GameSettingsActivity.class).get();
		List<GameCoatUser> records = new ArrayList<GameCoatUser>(Arrays.asList(record(10010, "UNSELECT"), record(10020, "NOT_BUY")));
		// UNSELECT counts as bought and NOT_BUY does not; the free coat 10000 counts as bought
		// with a non-empty list that has no record for it, but not with an empty or null list.
		assertTrue((Boolean) call(shop, "isBuyCoat", coat(10010, 500, "OPEN"), records));
		assertFalse((Boolean) call(shop, "isBuyCoat", coat(10020, 1500, "OPEN"), records));
		assertTrue((Boolean) call(shop, "isBuyCoat", coat(10000, 0, "OPEN"), records));
		assertFalse((Boolean) call(shop, "isBuyCoat", coat(10000, 0, "OPEN"), new ArrayList<GameCoatUser>()));
		assertFalse((Boolean) call(shop, "isBuyCoat", coat(10000, 0, "OPEN"), null));
	}

	@Test
	public void friendRecordSkipsMalformedEntries() throws Exception {
		GameOutcomeActivity outcome = Robolectric.buildActivity(GameOutcomeActivity.class).get();
		Field record = GameOutcomeActivity.class.getDeclaredField("friendRecord");
		record.setAccessible(true);
		// Entries read id:picture:name:distance; "bad" has one field and "8:1:bo" has three, so
		// both are skipped and only 7 and 9 remain.
		record.set(outcome, "7:" + R.drawable.role_female_cat_image + ":amy:1500|bad|8:1:bo|9:1:cy:30|");
		@SuppressWarnings("unchecked")
		List<FriendDistanceObject> friends = (List<FriendDistanceObject>) call(outcome, "getData");
		assertEquals(2, friends.size());
		assertEquals("amy", friends.get(0).getUserName());
		assertEquals(1500, (int) friends.get(0).getDistance());
		assertEquals(R.drawable.role_female_cat_image, (int) friends.get(0).getUserPicId());
		assertEquals(9, (int) friends.get(1).getUserId());
	}

	@Test
	public void roleTypeFollowsTheCoatId() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		// Coat 10010 gives FEMALE_CAT and 10030 gives FEMALE_HAWK, while both null and 10035 give
		// FEMALE_BASE.
		assertEquals("FEMALE_BASE", main.getTypeEnumStr(null));
		assertEquals("FEMALE_CAT", main.getTypeEnumStr(10010));
		assertEquals("FEMALE_HAWK", main.getTypeEnumStr(10030));
		assertEquals("FEMALE_BASE", main.getTypeEnumStr(10035));
	}
}
