/*
 * Fills a page of device facts: model, Bluetooth name, brand, product, a device identifier, screen
 * resolution, density, refresh rate, physical size, Android version and API level. onCreateView
 * binds the text views, gets the telephony and window services, and measures the screen once,
 * keeping the metrics and diagonal in fields. onResume writes each value into its view and skips
 * any view the layout lacks, so the page is refilled every time it returns to the front. The
 * identifier needs READ_PHONE_STATE and stays untouched without it.
 */
package app.settings.listener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import evtetra.berdetailca.llhistory.R;

import app.device.info.defaults.DeviceDefaults;

import java.text.DecimalFormat;

public class DeviceInfoPage1Fragment extends Fragment
{

    public View rootView;
    public Display display;
    public TextView deviceNameText, userNameText, brandText, productText, imeiText, resolutionText,
            densityText, refreshText, physicalSizeText, versionText, apiLevelText;
    public TelephonyManager telephonyManager;
    public DecimalFormat decimalFormat;
    /**
     * Set in onCreateView and used in onResume for the permission check and the content resolver
     * lookups.
     */
    public Context context;

    public DisplayMetrics displayMetrics;
    /**
     * Diagonal in inches, computed once in onCreateView and read by onResume for the size text.
     */
    public double screenSizeInches;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_device_info_page1, container, false);

        context = getActivity();

        deviceNameText = rootView.findViewById(R.id.device_name);
        userNameText = rootView.findViewById(R.id.device_user_name);
        brandText = rootView.findViewById(R.id.brand_name);
        productText = rootView.findViewById(R.id.product_name);
        imeiText = rootView.findViewById(R.id.imei_name);
        resolutionText = rootView.findViewById(R.id.resolution);
        densityText = rootView.findViewById(R.id.density);
        refreshText = rootView.findViewById(R.id.refresh);
        physicalSizeText = rootView.findViewById(R.id.physical_size);
        versionText = rootView.findViewById(R.id.version);
        apiLevelText = rootView.findViewById(R.id.api_level);

        telephonyManager = (TelephonyManager) getActivity().getSystemService(Activity.TELEPHONY_SERVICE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);

        // Kept for onResume, which reads the refresh rate from it.
        display = wm.getDefaultDisplay();

        displayMetrics = new DisplayMetrics();
        // Pixel sizes and physical dpi come from the activity's default display; onResume reuses
        // this object for the resolution text.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        float widthDpi = displayMetrics.xdpi;
        int height = displayMetrics.heightPixels;
        float heightDpi = displayMetrics.ydpi;

        // Pixels divided by dots per inch along each axis give inches, e.g. 1080 px at 420 xdpi is
        // about 2.571 in and 2340 px at 420 ydpi about 5.571 in.
        float widthInches = width / widthDpi;
        float heightInches = height / heightDpi;

        // The diagonal follows from Pythagoras on the two sides: sqrt(2.571² + 5.571²) is about
        // 6.136 in for the example above.
        screenSizeInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);

        // At most two decimals and no trailing zeros, so 6.136 prints as 6.14 and 6.0 as 6.
        decimalFormat = new DecimalFormat("#.##");

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deviceNameText != null)
        {
            deviceNameText.setText(Build.MODEL);
        }
        if (userNameText != null)
        {
            String name = "";
            // getDefaultAdapter returns null on hardware without Bluetooth, and the page then
            // shows DeviceDefaults.UNKNOWN.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null)
            {
                name = bluetoothAdapter.getName();
            }
            else
            {
                name = DeviceDefaults.UNKNOWN;
            }
            userNameText.setText(name);
        }
        if (brandText != null)
        {
            brandText.setText(Build.BRAND);
        }
        if (productText != null)
        {
            productText.setText(Build.PRODUCT);
        }
        // The identifier is read only when READ_PHONE_STATE is granted; the texts below are filled
        // either way.
        if (imeiText != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)
        {
            try
            {
                String deviceId;

                // From API 29 (Q) on, the Settings ANDROID_ID is shown; lower levels prefer the
                // telephony device id and fall back to ANDROID_ID when that id is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                else
                {
                    if (telephonyManager.getDeviceId() != null)
                    {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    else
                    {
                        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                }
                // An exception from any lookup above skips this call, so the view keeps the text
                // it had.
                imeiText.setText(deviceId);
            }
            catch (Exception ignored)
            {

            }
        }
        if (resolutionText != null)
        {
            // e.g. 1080w X 2340h, in the orientation the metrics were taken in.
            resolutionText.setText(displayMetrics.widthPixels + "w X " + displayMetrics.heightPixels + "h");
        }
        if (densityText != null)
        {
            DisplayMetrics dm;
            dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            String den = "";
            // Only exact matches to the listed density constants get a label, so a value such as
            // 420 or 560 shows Unknown; the dpi numbers in the labels are fixed text, not read
            // from the device.
            if (dm.densityDpi == DisplayMetrics.DENSITY_LOW)
            {
                den = "120 dpi (Low)";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
            {
                den = "160 dpi (Medium)";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH)
            {
                den = "240 dpi (High)";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_XHIGH)
            {
                den = "320 dpi (X High)";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_XXHIGH)
            {
                den = "480 dpi (XX High)";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_XXXHIGH)
            {
                den = "640 dpi (XXX High)";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_TV)
            {
                // DENSITY_TV is 213 dpi, but only the word TV is shown.
                den = "TV";
            }
            else if (dm.densityDpi == DisplayMetrics.DENSITY_400)
            {
                den = "400 dpi";
            }
            else
            {
                den = "Unknown";
            }
            densityText.setText(den);
        }
        if (refreshText != null)
        {
            // The float rate is appended as is, e.g. 60.0Hz.
            refreshText.setText(display.getRefreshRate() + "Hz");
        }
        if (physicalSizeText != null)
        {
            // Inches times 2.54 gives centimetres, so the 6.136 in example shows as 6.14"(15.59
            // cm).
            physicalSizeText.setText(decimalFormat.format(screenSizeInches) + "\""+
                    "(" +decimalFormat.format(screenSizeInches * 2.54) + " cm)");
        }
        if (versionText != null)
        {
            String v = DeviceDefaults.UNKNOWN;
            // Only API levels 16 to 25 get a name. Any other level shows DeviceDefaults.UNKNOWN,
            // e.g. "10( Unknown)".
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
            {
                v = "Lollipop";
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                v = "Jelly Bean";
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
            {
                v = "KitKat";
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
            {
                v = "Marshmallow";
            }
            else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
            {
                v = "Naugat";
            }
            versionText.setText(Build.VERSION.RELEASE + "( " + v + ")");
        }
        if (apiLevelText != null)
        {
            // The raw SDK number, which also covers the levels that the version text leaves
            // unnamed.
            apiLevelText.setText(String.valueOf(Build.VERSION.SDK_INT));
        }
    }
}
