package evtetra.berdetailca.llhistory.optclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

/**
 * Settings list: the general, recording and storage rows open OtherSettingActivity with "pos" 0, 1
 * and 2, the values it reads to pick its layout.
 */
public class SettingActivity extends AppCompatActivity {
    public ImageView backImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().hide();
        backImage = (ImageView) findViewById(R.id.imgback);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row order gives the position: rel1 general, rel2 recording, rel3 storage.
        int[] rows = {R.id.rel1, R.id.rel2, R.id.rel3};
        for (int i = 0; i < rows.length; i++) {
            final int pos = i;
            findViewById(rows[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingActivity.this, OtherSettingActivity.class).putExtra("pos", pos));
                }
            });
        }
    }
}
