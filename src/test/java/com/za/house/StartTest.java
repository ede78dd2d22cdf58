package com.za.house;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTest {
    @Test
    public void launcherShowsHome() {
        MainActivity main = Robolectric_start();
        assertNotNull(main.findViewById(R.id.fl_content));
    }

    private MainActivity Robolectric_start() {
        return start(MainActivity.class, null);
    }
}
