/*
 * Shows the activity_recycle layout with the action bar hidden and contains no other logic; its
 * only interaction is the imgback image, whose click finishes this activity so that the screen
 * below it in the back stack reappears.
 */
package evtetra.berdetailca.llhistory.optclass;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

public class RecycleActivity extends AppCompatActivity{
    public ImageView backImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);
        getSupportActionBar().hide();
        backImage=(ImageView)findViewById(R.id.imgback);
        backImage. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
