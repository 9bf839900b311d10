/*
 * Describes the answer to an update check: a web domain, an exec type, a force-update flag, a
 * description under "desc" and a download path. Gson reads it, with @SerializedName mapping the
 * snake_case keys onto the camelCase fields.
 */
package com.torvelix.droid.model.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateEntity {
    @SerializedName("web_domain")
    private String webDomain;
    /**
     * Kept as raw text; this class does not restrict it to any fixed set of values.
     */
    @SerializedName("exec_type")
    private String execType;
    @SerializedName("force_update")
    private boolean forceUpdate;//是否强制更新，false：非强制。true：强制
    private String desc;
    @SerializedName("download_path")
    private String downloadPath;

    public String getWebDomain() {
        return webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public String getExecType() {
        return execType;
    }

    public void setExecType(String execType) {
        this.execType = execType;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
