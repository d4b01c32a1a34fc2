/*
 * Backs up the app's shared preferences into one zip archive and then hands the archive's
 * directory to the file handler. Each .xml file in dataDir/shared_prefs is copied into a tmp
 * folder under dataDir/spFiles. That folder is zipped to spFiles/sp.zip and then deleted. A
 * labeled do-while(false) block lets any failed step jump straight to the failure check.
 */
package app.compat;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import app.util.CommonUtils;

public final class SpFileMigrator extends BaseMigrator {
    /**
     * 兼容版迁移匹配器, 用于 传统 sp 存储 到 spFiles 的兼容
     *
     * @param commonMigrateConfig 迁移配置
     * @return 始终返回 true
     */
    @Override
    public final synchronized boolean migrate(MigrateConfig commonMigrateConfig) {

        // 前置逻辑 拷贝sp文件
        Objects.requireNonNull(MigrateManager.getInstance());
        // The context is read from a static field on MigrateManager.
        Context context = MigrateManager.context;
        String spDir = context.getApplicationInfo().dataDir + "/shared_prefs";
        String persistentSPFilePath = context.getApplicationInfo().dataDir + "/spFiles";
        // 备份原始sp文件所在目录
        String originalSPPath = persistentSPFilePath + File.separator + "/tmp";
        boolean isSuccessCopy = false;
        File persistentSPFile = null;

        // The block runs once, and break exits it with isSuccessCopy still false.
        copy:
        do {
            File f = new File(spDir);
            // If shared_prefs is absent, no files are copied, but the zip step still runs.
            if (f.exists()) {
                File[] fs = f.listFiles();
                for (File tmpFile : fs) {
                    String tmpName = tmpFile.getName();
                    if (!tmpName.endsWith(".xml")) {
                        continue;
                    }
                    // One failed copy abandons the whole backup, skipping the zip and tmp cleanup.
                    if (!CommonUtils.saveFileToDir(tmpFile.getAbsolutePath(), originalSPPath, tmpName)) {
                        // 任一文件拷贝失败则整体失败
                        break copy;
                    }
                }
            }
            try {
                // 压缩备份 sp 文件
                CommonUtils.zipDirectory(originalSPPath, persistentSPFilePath + File.separator + "sp.zip");
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }

            // 说明没问题
            isSuccessCopy = true;
            // 删除之前的 tmp文件夹
            CommonUtils.deleteDirectory(originalSPPath);
            persistentSPFile = new File(persistentSPFilePath + File.separator + "sp.zip");
        } while (false);

        // On failure, onFailure is reported and the method still returns true.
        if (!isSuccessCopy) {
            onFailure("sp文件拷贝失败", commonMigrateConfig);
            return true;
        }
        // The spFiles directory (sp.zip's parent) is passed with the type "default_sp_file_type".
        MigrateFileHandler.Holder.INSTANCE.handle(commonMigrateConfig, persistentSPFile.getParentFile(), "default_sp_file_type");
        return true;

    }

    @Override
    public final String getKey() {
        return "sp";
    }
}
