/*
 * Shows battery level, charging source, technology, voltage, temperature, health and device
 * uptime. onCreateView reads the sticky ACTION_BATTERY_CHANGED broadcast once by registering a
 * null receiver, looks up the views and fills them. onResume fills them again from that same
 * stored intent, so only the uptime changes between refreshes. Each view is checked for null, so a
 * layout that lacks one just skips that item.
 */
package app.settings.listener;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;

public class BatteryInfoFragment extends Fragment {

  public View rootView;

  public Intent batteryIntent;
  public TextView levelText;
  public TextView statusText;
  public TextView technologyText;
  public TextView voltageText;
  public TextView temperatureText;
  public TextView healthText;
  public ProgressBar levelBar;
  public TextView uptimeText;

  public void updateBatteryInfo() {
    if (levelText != null) {
      // -1 matches the default that getIntExtra returns when the extra is absent.
      int level, scale = -1;
      float percentage = 50;

      level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
      scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

      // A missing level or scale shows 50 instead of dividing by the -1 sentinel.
      if (level == -1 || scale == -1) {
        percentage = 50;

      } else {
        levelBar.setProgress(level);
        // Example: level 45 with scale 100 gives 45.0, and the float is shown as is, as "45.0".
        percentage = ((float) level / (float) scale) * 100.0f;
      }

      levelText.setText(String.valueOf(percentage));
    }

    if (statusText != null) {
      int status;

      status = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
      String info = "";
      // EXTRA_PLUGGED reports the power source; 0 (running on battery) or a missing extra falls to
      // "NOT Charging".
      switch (status) {
        case BatteryManager.BATTERY_PLUGGED_AC:
          info = "AC Charging";
          break;
        case BatteryManager.BATTERY_PLUGGED_USB:
          info = "USB Charging";
          break;
        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
          info = "WIRELESS Charging";
          break;
        default:
          info = "NOT Charging";
      }

      statusText.setText(info);
    }

    if (technologyText != null) {
      technologyText.setText(batteryIntent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY));
    }

    if (voltageText != null) {
      voltageText.setText(String.valueOf(batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)));
    }

    if (temperatureText != null) {
      float temp = 0;
      // The temperature extra is in tenths of a degree, so 312 becomes 31.2; a missing extra
      // yields -0.1.
      temp = ((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)) / 10;
      temperatureText.setText(String.valueOf(temp) + " *C");
    }

    if (healthText != null) {
      int health = BatteryManager.BATTERY_HEALTH_UNKNOWN;
      // Health values not listed here, such as cold, show as "Unknown".
      health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
      String healthString = "";

      switch (health) {
        case BatteryManager.BATTERY_HEALTH_DEAD:
          healthString = "Dead";
          break;
        case BatteryManager.BATTERY_HEALTH_GOOD:
          healthString = "Good";
          break;
        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
          healthString = "Over Heat";
          break;
        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
          healthString = "Over Voltage";
          break;
        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
          healthString = "Unspecified Failure";
          break;
        default:
          healthString = "Unknown";
      }
      healthText.setText(healthString);
    }

    if (uptimeText != null) {
      // Milliseconds since boot, deep sleep included, split into days, hours, minutes and seconds
      // by dividing and keeping the remainder.
      long time = SystemClock.elapsedRealtime();
      StringBuffer timeBuffer = new StringBuffer("");


      // Each unit appears only when the remainder strictly exceeds it. For example, 90062000 ms
      // gives "1 days 1 hours 1 min. 2 sec.", while exactly 3600000 shows "60 min. " rather than
      // an hour.
      if (time > 86400000) {
        timeBuffer.append(time / 86400000);
        timeBuffer.append(" days ");
        time = time % 86400000;
      }

      if (time > 3600000) {
        timeBuffer.append(time / 3600000);
        timeBuffer.append(" hours ");
        time = time % 3600000;
      }

      if (time > 60000) {
        timeBuffer.append(time / 60000);
        timeBuffer.append(" min. ");
        time = time % 60000;
      }

      if (time > 1000) {
        timeBuffer.append(time / 1000);
        timeBuffer.append(" sec.");
        time = time % 1000;
      }

      uptimeText.setText(timeBuffer.toString());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_system_info_page1, container, false);

    // Passing a null receiver registers nothing and just returns the last sticky battery
    // broadcast, which can be null if none was sent.
    batteryIntent = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    levelText = rootView.findViewById(R.id.batt_level_value);
    statusText = rootView.findViewById(R.id.batt_status_val);
    technologyText = rootView.findViewById(R.id.batt_tech_val);
    voltageText = rootView.findViewById(R.id.batt_voltage_val);
    temperatureText = rootView.findViewById(R.id.batt_temp_val);
    healthText = rootView.findViewById(R.id.batt_health_val);
    levelBar = rootView.findViewById(R.id.progressBar);
    uptimeText = rootView.findViewById(R.id.system_up_time);

    updateBatteryInfo();
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the views, but batteryIntent is not read again, so only the uptime reflects the
    // current moment.
    updateBatteryInfo();
  }
}
