package app.settings.listener;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the per-core directories cpu0, cpu1, ... and nothing else (cpufreq, cpuidle, online).
 */
public class CpuDirectoryFilter implements FileFilter {
  /**
   * The fragment argument is ignored, and the filter holds no reference to it.
   */
  public CpuDirectoryFilter(DeviceInfoPage2Fragment fragment) {
  }

  @Override
  public boolean accept(File file) {
    return file.isDirectory() && file.getName().matches("cpu[0-9]+");
  }
}
