/*
 * Checks that a UserCacheObject saved through the factory's user-cache service comes back intact.
 * First the cache must be empty. Then the saved user.cache file must equal the object's toString,
 * and id, name, login id and password must read back equal.
 */
package com.rj36.distance.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rj36.distance.tools.FileTool;
import com.rj36.distance.usercache.IUserCacheService;
import com.rj36.distance.usercache.UserCacheServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserCacheObject's round trip through user.cache, written and read by FileUserCacheService. */
@RunWith(RobolectricTestRunner.class)
public class UserCacheObjectTest {

	@Test
	public void roundTripThroughUserCache() {
		IUserCacheService service = UserCacheServiceFactory.getUserCacheService();
		assertNull(service.getUserCache());

		UserCacheObject user = new UserCacheObject();
		assertNotNull(user.getLoginId());
		assertNotNull(user.getPassword());
		// Two new objects must differ in password, so a fresh one is made per object.
		assertNotEquals(user.getPassword(), new UserCacheObject().getPassword());
		user.setId(7);
		// The name holds a comma and a space, which must survive the saved text form.
		user.setName("飞,行 者");
		assertTrue(service.saveUserCache(user));
		assertEquals(user.toString(), new FileTool().readFile("user.cache"));

		UserCacheObject read = service.getUserCache();
		assertEquals(Integer.valueOf(7), read.getId());
		assertEquals("飞,行 者", read.getName());
		assertEquals(user.getLoginId(), read.getLoginId());
		assertEquals(user.getPassword(), read.getPassword());
	}
}
