/*
 * Inserts one EmailCache through the UserEmailTable from DHUserEmail.instance(), deletes it by row
 * id 1, then checks that getEmailCacheLimitBy(5) finds nothing. setUp runs AppInfoManager.init
 * with the Robolectric application before the table is touched.
 */
package com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.reducer.data.db;

import static org.junit.Assert.assertTrue;

import com.ixteto.modelblib.AppInfoManager;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The e-mail addresses cached for the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DHUserEmailTest {

    @Before
    public void setUp() {
        AppInfoManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cachedEmailIsDeletedByItsRowId() {
        UserEmailTable table = DHUserEmail.instance();
        EmailCache cache = new EmailCache();
        cache.setEmail("pilot@example.com");
        cache.setOrder(5);
        // The insert's result is not checked; the delete below only succeeds if this insert stored
        // a row.
        table.insertEmailCache(cache);

        // The first row of a new table has row id 1.
        assertTrue(table.deleteEmailCache(1));
        // An empty result after the delete shows that the deleted row was the one just inserted.
        assertTrue(table.getEmailCacheLimitBy(5).isEmpty());
    }
}
