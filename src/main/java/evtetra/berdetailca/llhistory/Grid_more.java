/*
 * Shows a three-column grid of other apps read from a JSON string kept in AdConfigManager's
 * preferences under "data", and opens an app's link in whatever activity handles it when its cell
 * is tapped. onCreate parses the stored array into moreApps and hands that same list to
 * GridMoreAdapter. The touch listener indexes the same list by the tapped position, so grid order
 * and list order match. Pressing back shows a dialog instead of finishing the activity.
 */
package evtetra.berdetailca.llhistory;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import evtetra.berdetailca.llhistory.model.List_GridMore;
import evtetra.berdetailca.llhistory.model.RecyclerItemClickListener;

import app.dialog.listeners.ExitAppClickListener;
import app.dialog.listeners.OpenOptionClickListener;
import app.activity.common.ShareAppClickListener;
import app.adapter.GridMoreAdapter;
import app.activity.handlers.AdConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Grid_more extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<List_GridMore> moreApps = new ArrayList<>();

    public Context context;
    public AdConfigManager prefs;

    @Override
    public void onBackPressed() {
        final Dialog exitDialog = new Dialog(this, R.style.GdxTheme);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.BLACK);
        // 150 out of 255 makes the black backdrop about 59% opaque, so the screen behind stays
        // partly visible.
        dialogColor.setAlpha(150); //Your Alpha Value
        exitDialog.getWindow().setBackgroundDrawable(dialogColor);
        exitDialog.setContentView(R.layout.layout_rate_us);

        final Button btnLater, btnContinue, btnShare;
        btnLater = exitDialog.findViewById(R.id.btnLater);
        btnShare = exitDialog.findViewById(R.id.btnshare);
        btnContinue = exitDialog.findViewById(R.id.btnConti);
        // The continue and later listeners receive the dialog itself so they can act on it; the
        // share listener is given only the activity.
        btnContinue.setOnClickListener(new OpenOptionClickListener(this, exitDialog));

        btnShare.setOnClickListener(new ShareAppClickListener(this));
        btnLater.setOnClickListener(new ExitAppClickListener(this, exitDialog));
        exitDialog.show();


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridmore);
        context = this;
        prefs = new AdConfigManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.rec_extra);


        try {
            // Expects an object whose "data" key holds an array of objects with app_link, app_logo
            // and app_name strings. If nothing is stored or the text is not valid JSON, the
            // constructor throws and the catch leaves the list empty; an entry missing a key stops
            // the loop there, keeping only the entries added before it.
            JSONObject jsonObject = new JSONObject(prefs.prefs.getString("data", ""));
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject_app = jsonArray.getJSONObject(i);

                List_GridMore app_item = new List_GridMore();

                app_item.setLink(jsonObject_app.getString("app_link"));
                app_item.setLogo(jsonObject_app.getString("app_logo"));
                app_item.setAppname(jsonObject_app.getString("app_name"));

                moreApps.add(app_item);
            }
        } catch (Exception unused) {
        }

        // With no entries neither layout manager nor adapter is set, so the list area stays empty.
        if (moreApps.size() > 0) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            GridMoreAdapter recyclerViewAdapter = new GridMoreAdapter(Grid_more.this, moreApps);
            recyclerView.setAdapter(recyclerViewAdapter);
        }
        // registers the listener in the RecyclerView's item touch listener list
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // position indexes moreApps directly, which works because the adapter renders
                    // this same list in the same order.
                    Intent intent_view = new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.get(position).getLink()));
                    startActivity(intent_view);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Grid_more.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }
}
