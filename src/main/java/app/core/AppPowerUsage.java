/*
 * Builds one power-usage entry for a uid from battery statistics. The constructor stores the power
 * values and their WakeSource kind, then asks the PackageManager for a display name and package
 * for the uid. When the uid has no packages, it falls back to a WakeSource category instead.
 * Entries compare by total power, so sorting a list puts the largest consumers first.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryStats;

import java.util.HashMap;

class AppPowerUsage implements Comparable {

	private String packageName;

	private String name;
	private double value;
	private WakeSource powerType;
	private double[] powerValues;

	long foregroundMs;
	double wakeLockPower;
	long backgroundMs;
	long cpuPower;
	long wifiPower;
	long audioPower;
	long videoPower;
	long sensorPower;
	long drainRate;

	private BatteryStats.Uid uidStats;
	private final Context mContext;
	/**
	 * Maps a uid string to an AppInfo2 holding the resolved name and package; resolveName fills
	 * it.
	 */
	private final HashMap labelCache;
	private double powerShare;

	public AppPowerUsage(Context context, WakeSource type, BatteryStats.Uid uid, double[] values) {
	    labelCache = new HashMap();
	    mContext = context;
	    powerValues = values;
	    powerType = type;
	    // A non-null array must hold at least one element, because its first entry becomes the
	    // total power returned by getTotalPower.
	    if (values != null)
	      value = values[0];
	    uidStats = uid;
	    if (uid != null) {
	      int uidValue = uid.getUid();
	      String uidKey = Integer.toString(uidValue);
	      if (labelCache.containsKey(uidKey)) {
	        AppInfo2 cachedInfo = (AppInfo2)labelCache.get(uidKey);
	        packageName = cachedInfo.packageName;
	        name = cachedInfo.name;
	        return;
	      }
	      // A uid with no packages gets no name here: uid 0 is classified as KERNEL, and in every
	      // no-package case the constructor returns before resolveName.
	      if (mContext.getPackageManager().getPackagesForUid(uidValue) == null) {
	        if (uidValue == 0) {
	          powerType = WakeSource.KERNEL;
	          return;
	        }
	        if ("mediaserver".equals(name))
	          powerType = WakeSource.MEDIASERVER;
	        return;
	      }
	      resolveName();
	    }
	  }

	  /**
	   * Picks the name and package in two passes: first each package's application label, where
	   * the first package with an icon becomes packageName; then, for a shared uid, the first
	   * resolvable shared-user label becomes the name. The result is cached under the uid string.
	   */
	  private void resolveName()
	  {
	    PackageManager packageManager = mContext.getPackageManager();
	    int uid = uidStats.getUid();
	    String[] packages = packageManager.getPackagesForUid(uid);
	    if (packages == null)
	    {
	      name = Integer.toString(uid);
	    } else {
	      String[] labels = new String[packages.length];
	      // Labels start as package names, so a package whose lookup fails keeps its package name
	      // as its label.
	      System.arraycopy(packages, 0, labels, 0, packages.length);
	      for (int j = 0; ; j++) {
	        if (j >= labels.length)
	          break;
	        try {
	          ApplicationInfo applicationInfo = packageManager.getApplicationInfo(labels[j], 0);
	          CharSequence label = applicationInfo.loadLabel(packageManager);
	          if (label != null)
	            labels[j] = label.toString();
	          // A package without an icon keeps its label but is not chosen as packageName; the
	          // loop stops at the first package that has an icon, so later entries stay as package
	          // names.
	          if (applicationInfo.icon == 0)
	            continue;
	          packageName = packages[j];
	          break;
	        }
	        catch (PackageManager.NameNotFoundException ignored)
	        {
	        }
	      }
	      // With one package, its label is the name: a uid holding a single app labelled Maps is
	      // named Maps.
	      if (labels.length == 1) {
	        name = labels[0];
	      } else {
	        // Several packages share this uid, so the name comes from the first package whose
	        // sharedUserLabel is set and resolves to text; if none does, name is left as it was.
	        int packageCount = packages.length;
	        for (int m = 0; (m < packageCount); m++) {
	          String candidate = packages[m];
	          try {
	            PackageInfo packageInfo = packageManager.getPackageInfo(candidate, 0);
	            if (packageInfo.sharedUserLabel == 0) {
	              continue;
	            }
	            CharSequence sharedUserLabel = packageManager.getText(candidate, packageInfo.sharedUserLabel, packageInfo.applicationInfo);
	            if (sharedUserLabel == null)
	              continue;
	            name = sharedUserLabel.toString();
	            // packageName is overwritten only when this package has an icon; otherwise the one
	            // chosen in the label pass stays.
	            if (packageInfo.applicationInfo.icon != 0)
	              packageName = candidate;
	            break;
	          }
	          catch (PackageManager.NameNotFoundException ignored)
	          {
	          }
	        }
	      }

	      String uidKey = Integer.toString(uidStats.getUid());
	      AppInfo2 appInfo = new AppInfo2();
	      appInfo.name = name;
	      appInfo.packageName = packageName;
	      labelCache.put(uidKey, appInfo);
	    }
	  }

	  @Override
	  public int compareTo(Object other)
	  {
	    // Casts the argument, so comparing with any other type throws ClassCastException.
	    return comparePower((AppPowerUsage)other);
	  }

	  public double getTotalPower()
	  {
	    return value;
	  }

	  /**
	   * The arguments are reversed so higher power sorts first: with this at 5.0 and other at 2.0
	   * the result is negative, which places this before other.
	   */
	  public int comparePower(AppPowerUsage other)
	  {
	    return Double.compare(other.getTotalPower(), getTotalPower());
	  }

	  public void setPowerShare(double share)
	  {
	    powerShare = share;
	  }


}
