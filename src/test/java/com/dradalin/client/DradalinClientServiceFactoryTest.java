/*
 * Exercises the client service interfaces from DradalinClientServiceFactory against a server
 * started in this JVM on the port given by the system property dradalin.port. Each test registers
 * fresh users whose login ids end in System.nanoTime(), so repeated runs against one server do not
 * collide.
 */
package com.dradalin.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradalin.client.object.CartoonBookItem;
import com.dradalin.client.object.DradalinItem;
import com.dradalin.client.object.GameCoat;
import com.dradalin.client.object.GameCoatUser;
import com.dradalin.client.object.GameUser;
import com.dradalin.client.object.TkItemCat;
import com.dradalin.client.service.IDradalinClientService;
import com.dradalin.client.service.IGameCoatUserService;
import com.dradalin.client.service.IGameUserService;

import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 客户端服务, 经由服务工厂, 对游戏服务器的替身
 */
public class DradalinClientServiceFactoryTest {
    /**
     * Obtained anew for each test instance, before the server start in server() has necessarily
     * run, so the factory must not connect on creation.
     */
    private final IGameUserService users = DradalinClientServiceFactory.getGameUserService();
    private final IGameCoatUserService coatUsers = DradalinClientServiceFactory.getGameCoatUserService();
    private final IDradalinClientService items = DradalinClientServiceFactory.getDradalinClientService();

    @BeforeClass
    public static void server() throws Exception {
        try {
            // A BindException means an earlier start in this JVM already holds the port, so it is
            // ignored; any other exception fails the class setup.
            server.DistanceServer.start(Integer.getInteger("dradalin.port"));
        } catch (BindException e) {
            // already serving
        }
    }

    /**
     * Returns the id given by insertGameUser.
     */
    private Integer register(String name, String password) {
        GameUser user = new GameUser();
        user.setName(name);
        user.setLoginId(name + System.nanoTime());
        user.setPassword(password);
        return users.insertGameUser(user);
    }

    @Test
    public void userIsFetchedOnlyWithItsPasswordAndRankedByScore() {
        // The password holds a space and '&', so the lookup succeeds only if the password travels
        // intact.
        Integer id = register("小明", "p w&1");
        GameUser user = users.getGameUserById(id, "p w&1");
        assertEquals("小明", user.getName());
        assertEquals(Integer.valueOf(0), user.getFunds());
        assertNull(users.getGameUserById(id, "wrong"));
        assertTrue(users.updateGameUserLoginDate(id, "p w&1"));

        // The first user gets score 900 through updateGameUser and low gets 800 through
        // insertScore, so the higher score must come first in the ranked list.
        Integer low = register("low", "x");
        user.setScore(900);
        assertTrue(users.updateGameUser(user, "p w&1"));
        assertTrue(users.insertScore(low, 800, "x"));
        List<Integer> ranked = new ArrayList<Integer>();
        for (GameUser u : users.getGameUserListOrderByScore()) {
            assertNull(u.getPassword());
            ranked.add(u.getId());
        }
        assertTrue(ranked.indexOf(id) < ranked.indexOf(low));
        // low praises the first user by 1, raising that user's praise from 0 to 1.
        assertTrue(users.plusPraise(low, id, 1, "x"));
        assertEquals(Integer.valueOf(1), users.getGameUserById(id, "p w&1").getPraise());
    }

    @Test
    public void buyCoatGivesItsFourOutcomesAndLowersFunds() {
        GameCoat coat = DradalinClientServiceFactory.getGameCoatService().getGameCoatList().get(1);
        assertEquals(Integer.valueOf(10010), coat.getId());
        String pw = "p&w+1%"; // sent escaped in the query
        Integer id = register("buyer", pw);
        GameCoatUser buy = new GameCoatUser();
        buy.setUserId(id);
        buy.setCoatId(coat.getId());
        buy.setState(CoatUserStateEnum.UNSELECT.name());
        // buyCoat's four outcomes in order: -2 while the new user has 0 funds, 0 for a wrong
        // password once funds suffice, a positive record id on success, and -1 for a coat already
        // owned. Funds of price + 7 leave exactly 7 after the purchase.
        assertEquals(-2, coatUsers.buyCoat(buy, pw));
        assertTrue(users.plusFunds(id, coat.getFunds() + 7, pw));
        assertEquals(0, coatUsers.buyCoat(buy, "wrong"));
        int recordId = coatUsers.buyCoat(buy, pw);
        assertTrue(recordId > 0);
        assertEquals(-1, coatUsers.buyCoat(buy, pw));
        assertEquals(Integer.valueOf(7), users.getGameUserById(id, pw).getFunds());

        GameCoatUser query = new GameCoatUser();
        query.setUserId(id);
        // Querying by userId finds the bought record, but getGameCoatUserListByUserIds lists it
        // only after its state is changed to SELECT.
        GameCoatUser owned = coatUsers.getGameCoatUserList(query).get(0);
        assertEquals(Integer.valueOf(recordId), owned.getId());
        assertTrue(coatUsers.getGameCoatUserListByUserIds(Arrays.asList(id)).isEmpty());
        owned.setState(CoatUserStateEnum.SELECT.name());
        assertTrue(coatUsers.updateGameCoatUser(owned, pw));
        assertEquals(Integer.valueOf(recordId), coatUsers.getGameCoatUserListByUserIds(Arrays.asList(id)).get(0).getId());
    }

    @Test
    public void settingsAndNoticeAreDecodedAsUtf8() {
        Map<String, String> settings = DradalinClientServiceFactory.getGameService().getSetingMap();
        assertTrue(settings.get("notice").matches(".*[\u4e00-\u9fff].*"));
        assertTrue(settings.containsKey("advertisement_lock"));
        assertEquals(settings.get("notice"), DradalinClientServiceFactory.getGameService().getNotice());
    }

    @Test
    public void itemsAndCategoriesAreFilteredByKey() {
        // The loop alone passes on an empty list, so the size check of 2 that follows is needed.
        for (DradalinItem item : items.selectTkItems("吸顶灯", 50004L, 1L, null)) {
            assertTrue(item.getTitle().contains("吸顶灯"));
        }
        assertEquals(2, items.selectTkItems("吸顶灯", 50004L, 1L, null).size());
        assertEquals(Long.valueOf(2001), items.selectTmItems("吸顶灯", 50004L, 1L, null).get(0).getNumIid());
        List<Long> cids = new ArrayList<Long>();
        for (TkItemCat cat : items.selectTkItemCats(27L, "专区")) {
            cids.add(cat.getCid());
        }
        // Categories matching parent 27 and key "专区" come back in the order 50001 then 50004.
        assertEquals(Arrays.asList(50001L, 50004L), cids);
        assertEquals(2, items.selectTkItemCats().size());
        // An empty key lists every item in category 50004, and the first item's title must match
        // the detail for item 1001.
        assertEquals(items.selectTkItems("", 50004L, 1L, null).get(0).getTitle(), items.selectTkItemsDetail(1001L).getTitle());
        assertNull(items.selectTkItemsDetail(42L));
    }

    @Test
    public void bookPagesAreSplit() {
        List<CartoonBookItem> books = DradalinClientServiceFactory.getBookClientService().getCartoonBooksById("1");
        assertEquals(2, books.size());
        assertEquals("飞行日记 上", books.get(0).getTitle());
        assertEquals(3, books.get(0).getPages().size());
        assertEquals("4", books.get(1).getPages().get(0).getPageId());
    }

    @Test
    public void goToUrlEscapesTheTarget() {
        // The whole target is percent-encoded as a single query value: ':' becomes %3A, '/' %2F,
        // '?' %3F, '=' %3D, '&' %26, '#' %23, '+' %2B, and the existing %25 becomes %2525. A null
        // target yields an empty string.
        assertEquals("http://" + DradalinEnum.IP.getName() + ":" + DradalinEnum.PORT.getName()
                        + "/goToUrl.html?url=http%3A%2F%2Fa.b%2Fc%3Fx%3D1%26y%3D%2525%23z%2B",
                items.goToUrl("http://a.b/c?x=1&y=%25#z+"));
        assertEquals("", items.goToUrl(null));
    }
}
