/*
 * Inflates four text views once. On every resume it takes one ActivityManager memory snapshot and
 * one StatFs reading of the data directory, then formats each byte count with
 * Formatter.formatFileSize.
 */
package app.settings.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;

/**
 * Second system page: total and free memory, and total and free internal storage (the data
 * partition). Values are read again on each onResume.
 */
public class SystemInfoPage2Fragment extends Fragment {

  public View rootView;
  public TextView ramTotalText;
  public TextView ramFreeText;
  public TextView storageTotalText;
  public TextView storageFreeText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_system_info_page2, container, false);
    ramTotalText = rootView.findViewById(R.id.ram_total);
    ramFreeText = rootView.findViewById(R.id.ram_free);
    storageTotalText = rootView.findViewById(R.id.storage_total);
    storageFreeText = rootView.findViewById(R.id.storage_free);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // getActivity() returns the hosting activity while the fragment is resumed; it supplies both
    // the system service and the context for formatting.
    Context context = getActivity();
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
    // formatFileSize gives a readable size such as "3.72 GB".
    ramTotalText.setText(Formatter.formatFileSize(context, memoryInfo.totalMem));
    // Both memory values come from the same MemoryInfo snapshot, so total and available memory
    // describe one moment.
    ramFreeText.setText(Formatter.formatFileSize(context, memoryInfo.availMem));
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    storageTotalText.setText(Formatter.formatFileSize(context, statFs.getTotalBytes()));
    // getAvailableBytes counts only space that apps can use, so it can be lower than the free
    // block count, which includes reserved space.
    storageFreeText.setText(Formatter.formatFileSize(context, statFs.getAvailableBytes()));
  }
}
