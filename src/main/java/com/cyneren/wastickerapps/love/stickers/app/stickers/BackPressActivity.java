/*
 * Base activity whose h() override runs onBackPressed and returns true, so subclasses share one
 * back path.
 */
package com.cyneren.wastickerapps.love.stickers.app.stickers;

import android.support.v7.app.AppCompatActivity;

public abstract class BackPressActivity extends AppCompatActivity {

    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }
}
