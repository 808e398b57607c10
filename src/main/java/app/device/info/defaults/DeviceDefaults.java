package app.device.info.defaults;

public class DeviceDefaults {
  /**
   * Shown where the device gives no value.
   */
  public static final String UNKNOWN = "Unknown";
}
