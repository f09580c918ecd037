/*
 * Under a French device locale, checks that the application stores the device language when it
 * first starts and keeps an already stored language when onCreate runs again.
 */
package com.lorritec.baqumall.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lorritec.baqumall.utils.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class YJApplicationTest {

    @Test
    public void startSavesTheDeviceLanguageOnlyWhenNoneIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof YJApplication);
        assertEquals("fr", Store.getLanguageLocal(app));

        // Storing another language before the second onCreate shows that the stored value wins
        // over the device's.
        Store.setLanguageLocal(app, "zh");
        app.onCreate();
        assertEquals("zh", Store.getLanguageLocal(app));
    }
}
