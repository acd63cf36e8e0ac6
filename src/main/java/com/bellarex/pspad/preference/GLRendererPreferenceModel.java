/*
 * Carries two strings, build information and GL renderer information, as a mutable bean. Both
 * start null, and each setter stores whatever it receives, null included.
 */
package com.bellarex.pspad.preference;

public class GLRendererPreferenceModel {
    private String buildInfo;
    private String GlRendererInfo;

    public String getBuildInfo() {
        return buildInfo;
    }
    public String getGlRendererInfo() {
        return GlRendererInfo;
    }
    public void setBuildInfo(String buildInfo) {
        this.buildInfo = buildInfo;
    }
    public void setGlRendererInfo(String glRendererInfo) {
        this.GlRendererInfo = glRendererInfo;
    }
}
