/*
 * Picks the splash image to show and keeps the local splash table and image files in step with the
 * server. fetchSplashConfig starts a banner request whose callback calls saveSplashResponse. That
 * method wipes everything when no banners come back; otherwise it deletes, downloads or refreshes
 * each section's image and records under keys prefixed with the banner id. selectSplashImage reads
 * the ad and holiday records, drops invalid or expired ones and picks one by weight, with the
 * bundled welcome image as fallback.
 */
package app.core;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SplashManager {
  /** 启动页图片保存的目录 */
  public final static String splashImageDir = FileUtils3.getAppRootDir()
      + File.separator + "splash_image" + File.separator;

  /** 默认展示的启动页图片 */
  public final static SplashImage defaultSplash =
      new SplashImage(StringUtils.getResourceUri(com.zl.fqbao.R.drawable.welcome).toString(), "", 1, "", "default");

  /** 选择启动页图片 */
  public static SplashImage selectSplashImage() {
    // This only checks that a stored image path exists for either banner. selectFromSplashTable
    // does the full checks and can still return the default.
    if (hasHolidayOrAdBanner())
      return selectFromSplashTable();
    else
      return defaultSplash;
  }

  /** 请求服务器的启动页配置 */
  public static void fetchSplashConfig(BaseActivity activity) {
    // Runs asynchronously and only changes storage and files, so it affects the next
    // selectSplashImage call, not one already made.
    new BannerListTask(activity, new SplashCallback()).start();
  }

  private static SplashImage selectFromSplashTable() {
    SplashImage result = null;
    Storage sp = StorageFactory.getStorage("SPLASH_TABLE");
    // Only these two banner ids are candidates, whatever other ids the server has stored.
    String[] bannerTypes = {"0APP_AD_BANNER", "0APP_HOLIDAY_BANNER"};
    List<SplashImage> candidates = new ArrayList<SplashImage>();
    List<SplashImage> unqualified = new ArrayList<SplashImage>();

    /** 汇总可用的启动页图片记录 */
    for (String type : bannerTypes) {
      String imagePath = imagePathKey(type);
      String imagePathStr = sp.getString(imagePath);
      if (!StringUtils.isEmpty(imagePathStr)) {
        // Loads all five fields for the banner, with a missing weight reading as 1.
        candidates.add(new SplashImage(sp, type));
      }
    }

    /** 排除掉权重不大于0或者imagePath对应的文件不存在的键值对 */
    for (SplashImage li : candidates) {
      // An entry survives only with a positive weight, a non-empty path and an existing file.
      // Rejects are collected and removed after the loop, because removing from candidates while
      // iterating would throw ConcurrentModificationException.
      if (li.weight > 0 && !StringUtils.isEmpty(li.imagePath)) {
        File file = new File(li.imagePath);
        if (file.exists()) {
          continue;
        }
      }
      unqualified.add(li);
    }
    for (SplashImage filtered : unqualified) {
      candidates.remove(filtered);
    }
    // The list is reused for the deadline pass, so it is emptied first.
    unqualified.clear();

    /** 排除掉过期的启动页 */
    for (SplashImage li : candidates) {
      Date curDate = new Date();
      String deadline = li.deadline;
      if (!StringUtils.isEmpty(deadline)) {
        // The deadline is the banner item's title, parsed as a 14-digit year-to-second string. An
        // unparseable deadline keeps the entry.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        try {
          Date deadlineDate = df.parse(deadline);
          // An image stays valid up to the deadline instant itself and is dropped only when the
          // current time is strictly later.
          if (curDate.after(deadlineDate)) {
            unqualified.add(li);
          }
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }
    for (SplashImage filtered : unqualified) {
      candidates.remove(filtered);
    }

    /**
     * 根据剩下的启动页计算概率
     */
    switch (candidates.size()) {

      case 0:
        result = defaultSplash;
        break;

      case 1:
        result = candidates.get(0);
        break;

      // Weighted pick. With weights 3 and 1 the sum is 4 and possibility is 0.75, so the first
      // image wins when random is below 0.75, about three times in four.
      case 2:
        double random = Math.random();
        Logger2.debug("random", "" + random);
        int sum = candidates.get(0).weight + candidates.get(1).weight;
        if (sum == 0 || random < 0)
          result = defaultSplash;
        else {
          double possibility = (double) candidates.get(0).weight / sum;
          if (random < possibility)
            result = candidates.get(0);
          else
            result = candidates.get(1);
        }
        break;

      // Only two banner types are read, so there are never more than two candidates and this
      // branch is not reached.
      default:
        break;
    }
    return result;
  }

  /** 判断当前是否有假日banner或者广告banner */
  private static boolean hasHolidayOrAdBanner() {
    Storage sp = StorageFactory.getStorage("SPLASH_TABLE");
    String holiday = imagePathKey("0APP_HOLIDAY_BANNER");
    String ad = imagePathKey("0APP_AD_BANNER");
    return (!StringUtils.isEmpty(sp.getString(holiday)) ||
        !StringUtils.isEmpty(sp
            .getString(ad)));
  }

  /** 从请求服务器后获取到的数据中，选择合适的banner图保存在本地 */
  static void saveSplashResponse(final BannerResponse result) {
    Storage splashFp = StorageFactory
        .getStorage("SPLASH_TABLE");
    // A null reply, a null banner list and an empty list all count as no splash config. The whole
    // table and the image directory are removed.
    if (result == null || result.getBanners() == null
        || result.getBanners().size() == 0) {
      // 服务器当前没有启动页配置
      splashFp.clear();
      FileUtils2.deleteRecursively(new File(splashImageDir));
    } else {
      // Each section is handled on its own. Ids missing from the reply keep their stored records.
      for (BannerSection bs : result.getBanners()) {
        saveSplashEntry(splashFp, bs);
      }
    }
  }

  private static void saveSplashEntry(Storage splashTable, BannerSection bs) {
    if (splashTable == null) {
      Logger2.error("SplashManager", "splashTable is null !");
      return;
    }
    // A section without an id is skipped, because the id prefixes every stored key.
    if (bs == null || StringUtils.isEmpty(bs.getBannerId())) {
      return;
    }
    String key = bs.getBannerId();
    // An empty section deletes its image file and all five records for that id.
    if (bs.getItems() == null || bs.getItems().size() == 0) {
      // 删除已经保存在本地的图片文件和相关配置
      String imagePath = splashTable.getString(imagePathKey(key));
      if (!StringUtils.isEmpty(imagePath)) {
        File file = new File(imagePath);
        if (file.exists()) {
          file.delete();
        }
      }
      removeSplashEntry(splashTable, bs);
    } else {
      // Only the first item of a section is used, and it must be a BannerItem.
      BannerItem item = (BannerItem) bs.getItems().get(0);
      downloadSplashImage(splashTable, item, key);
    }
  }

  private static void removeSplashEntry(Storage splashTable, BannerSection bs) {
    if (splashTable == null) {
      Logger2.error("SplashManager", "splashTable is null !");
      return;
    }
    if (bs == null || StringUtils.isEmpty(bs.getBannerId())) {
      return;
    }
    String key = bs.getBannerId();
    splashTable.remove(imagePathKey(key));
    splashTable.remove(deadlineKey(key));
    splashTable.remove(weightKey(key));
    splashTable.remove(imageUrlKey(key));
    splashTable.remove(targetUrlKey(key));
  }

  private static void downloadSplashImage(final Storage splashTable,
                                          final BannerItem bi, String key) {
    if (splashTable == null) {
      Logger2.error("SplashManager", "splashTable is null !");
      return;
    }
    if (bi == null || StringUtils.isEmpty(bi.getImgUrl())) {
      return;
    }
    final String imgUrl = bi.getImgUrl();
    // A download happens when the stored URL differs from the item's or the file is missing,
    // provided the directory exists or can be created.
    File storeDir = new File(splashImageDir);
    // 服务器上的启动页图片已经更改，或者本地的启动页图片不存在时重新下载
    if ((storeDir.exists() && storeDir.isDirectory() || storeDir.mkdirs())
        && (!imgUrl.equals(splashTable.getString(imageUrlKey(key)))
        || !new File(imageFilePath(key)).exists())) {
      // Storing fields after the download is left to SplashImageCallback, which gets the key, URL,
      // table and item.
      HttpRequestFactory.createRequester().download(imgUrl,
          imageFilePath(key), true, new SplashImageCallback(key, imgUrl, splashTable, bi));
    } else {
      // Otherwise the fields are rewritten from the current item, so changes to weight, target or
      // deadline still apply. If the directory could not be created, selection later drops the
      // entry because its file is missing.
      storeSplashFields(splashTable, bi, key);
    }
  }

  /**
   * Writes nothing without an image URL. The item's sortedOrder becomes the weight and its title
   * becomes the deadline, and the path always points at imageFilePath(key).
   */
  static void storeSplashFields(Storage splashTable, BannerItem bi, String key) {
    if (splashTable == null || bi == null || StringUtils.isEmpty(key)) {
      return;
    }
    if (!StringUtils.isEmpty(bi.getImgUrl())) {
      splashTable.putString(imageUrlKey(key), bi.getImgUrl());
      splashTable.putString(targetUrlKey(key), bi.getTargetUrl());
      splashTable.putInt(weightKey(key), bi.getSortedOrder());
      splashTable.putString(imagePathKey(key), imageFilePath(key));
      splashTable.putString(deadlineKey(key), bi.getTitle());
    }
  }

  /** 保存在shared_preferences中的每一条闪屏记录都是这样的:
   * 0APP_HOLIDAY_BANNERImageUrl
   * 0APP_HOLIDAY_BANNERImagePath
   * 0APP_HOLIDAY_BANNERWeight
   * 0APP_HOLIDAY_BANNERDeadline
   * 0APP_HOLIDAY_BANNERTargetUrl
   * */
  private static String imageUrlKey(String key) {
    return key + "ImageUrl";
  }

  private static String imagePathKey(String key) {
    return key + "ImagePath";
  }

  private static String deadlineKey(String key) {
    return key + "Deadline";
  }

  private static String weightKey(String key) {
    return key + "Weight";
  }

  private static String targetUrlKey(String key) {
    return key + "TargetUrl";
  }

  /**
   * splashImageDir already ends with a separator, so the key is appended directly, e.g. the
   * splash_image directory plus 0APP_AD_BANNER.
   */
  private static String imageFilePath(String key) {
    return splashImageDir + key;
  }

  /**
   * One splash candidate: an image file path or resource URI, a tap target, a deadline string, a
   * selection weight and the banner id.
   */
  public static class SplashImage {
    public String imagePath;
    public String targetUrl;
    public String deadline;
    public int weight;
    public String type;

    /**
     * Empty strings leave fields null. So defaultSplash has a null targetUrl and deadline, weight
     * 1 and type "default", and the deadline pass never drops it.
     */
    SplashImage(String imagePath, String targetUrl, int weight, String deadline, String type) {
      if (!StringUtils.isEmpty(imagePath)) {
        this.imagePath = imagePath;
      }
      if (!StringUtils.isEmpty(targetUrl)) {
        this.targetUrl = targetUrl;
      }
      this.weight = weight;
      if (!StringUtils.isEmpty(deadline)) {
        this.deadline = deadline;
      }
      if (!StringUtils.isEmpty(type)) {
        this.type = type;
      }
    }

    /** 从sp（shared_preferences）中读取 */
    SplashImage(Storage sp, String key) {
      // Unlike the other constructor, this passes "" and 1 as the store defaults, so absent
      // records read as empty strings and weight 1.
      imagePath = sp.getString(imagePathKey(key), "");
      targetUrl = sp.getString(targetUrlKey(key), "");
      deadline = sp.getString(deadlineKey(key), "");
      weight = sp.getInt(weightKey(key), 1);
      type = key;
    }
  }
}
