package com.cyneren.wastickerapps.love.stickers.app.stickers;

public abstract class BackPressActivity extends android.support.v7.app.c {

    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }
}
