/*
 * Plain data holder for one plugin app entry, filled either field by field after the no-argument
 * constructor or all at once by the full constructor. compareTo orders entries by category. equals
 * and hashCode treat two entries as the same when their package names match, so sets and maps of
 * entries keep one entry per package name.
 */
package oms.mmc.fortunetelling.baselibrary.model;

/**
 * 插件内应用数据
 *
 */
public final class PlugAppInfo implements Comparable {

	/**
	 * 插件ID
	 */
	public int id;
	/**
	 * 插件名称
	 */
	public String name;
	/**
	 * 包名
	 */
	public String packageName;
	/**
	 * 简短描述
	 */
	public String description;
	/**
	 * 应用种类
	 */
	public int category;
	/**
	 * VersionCode 数字
	 */
	public int versionCode;
	/**
	 * 下载链接
	 */
	public String downloadUrl;
	/**
	 * 文件大小
	 */
	public int size;
	/**
	 * 签名
	 */
	private String signature;
	/**
	 * 是否显示
	 */
	public boolean enabled;

	/**
	 * 安装次数
	 */
	public int installCount;
	/**
	 * 主图标地址
	 */
	public String iconUrl;
	/**
	 * 创建时间
	 */
	public long createTime;

	/**
	 * 显示位置
	 */
	public int position;
	/**
	 * 显示文字
	 */
	public String title;
	/**
	 * 平台，默认 0
	 */
	public int platform = 0;
	/**
	 * 应用类型
	 */
	public int appType = 0;

	/**
	 * 链接地址
	 */
	public String linkUrl;

	/**
	 * 详情URL
	 */
	public String detailUrl;

	/**
	 * 状态
	 */
	public int status = 0;

	/**
	 * 更新时间
	 */
	public long updateTime;

	/**
	 * 排序ID
	 */
	public int sortId;



	public PlugAppInfo() {
	}

	/**
	 * Copies every argument into the field of the same name. This constructor is the only place in
	 * this class where the private signature field gets a value.
	 */
	public PlugAppInfo(int id, String name, String packageName,
					   String description, int category, int versionCode,
					   String downloadUrl, int size, boolean enabled, int position,
					   String title, int installCount, int platform, int appType,
					   String iconUrl, String linkUrl, String detailUrl, int status,
					   long updateTime, long createTime, int sortId, String signature) {
		super();
		this.id = id;
		this.name = name;
		this.packageName = packageName;
		this.description = description;
		this.category = category;
		this.versionCode = versionCode;
		this.downloadUrl = downloadUrl;
		this.size = size;
		this.enabled = enabled;
		this.position = position;
		this.title = title;
		this.installCount = installCount;
		this.platform = platform;
		this.appType = appType;
		this.iconUrl = iconUrl;
		this.linkUrl = linkUrl;
		this.detailUrl = detailUrl;
		this.status = status;
		this.updateTime = updateTime;
		this.createTime = createTime;
		this.sortId = sortId;
		this.signature = signature;
	}

	@Override
	public int compareTo(Object o) {
		PlugAppInfo info = (PlugAppInfo) o;
		// Sorts ascending by category: category 3 against 5 gives -2, so the first entry sorts
		// earlier. Equal categories give 0 whatever the other fields hold. The argument must be a
		// PlugAppInfo.
		return this.category - info.category;
	}

	@Override
	public boolean equals(Object o) {
		// Equality rests on packageName alone. The argument must be a PlugAppInfo, and its
		// packageName must be non-null because equals is called on it.
		return ((PlugAppInfo)o).packageName.equals(packageName);
	}

	@Override
	public int hashCode() {
		// Hashes only packageName, with 0 for a null name, which keeps it consistent with equals.
		return packageName == null ? 0 : packageName.hashCode();
	}

	@Override
	public String toString() {
		// Includes only a subset of the fields.
		return "PlugAppInfo{" +
				"category=" + category +
				", id=" + id +
				", apptype=" + appType +
				", iconUrl='" + iconUrl + '\'' +
				", name='" + name + '\'' +
				", packagename='" + packageName + '\'' +
				", sortid='" + sortId + '\'' +
				'}';
	}
}
