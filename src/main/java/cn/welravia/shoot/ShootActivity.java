/*
 * Forwards the intent that started this screen, extras included, to the shooting activity in
 * cn.welravia.external.shoot.activity and finishes itself so only that activity remains.
 */
package cn.welravia.shoot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 拍摄页
 */
public class ShootActivity extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent redirectIntent = getIntent();
        redirectIntent.setClass(this, cn.welravia.external.shoot.activity.ShootActivity.class);
        this.startActivity(redirectIntent);
        finish();
    }
    
}
