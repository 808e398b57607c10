/*
 * Start screen whose single button opens OptionActivity, leaving this activity in the back stack
 * beneath it.
 */
package evtetra.berdetailca.llhistory.acti;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import evtetra.berdetailca.llhistory.R;

public class MainActivity extends AppCompatActivity {

    public Button startButton;
    public Context context;


    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // context is stored before the listener is attached, because onClick builds its Intent
        // from it.
        context = this;


        startButton = (Button) findViewById(R.id.startbtn);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, OptionActivity.class);
                startActivity(intent);

            }
        });
    }

}
