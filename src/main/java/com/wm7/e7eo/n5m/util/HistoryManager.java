/*
 * Keeps a list of saved results as HistoryRecord rows in the default Realm, and deletes the image
 * files that belong to a record when that record is deleted by id or url. Each public method opens
 * its own Realm, runs one query or one write transaction, and closes it again, except queryAll.
 * For a delete, the first match's url and createType are read inside the transaction so that
 * deleteLocalFiles can remove the file under App's save path, and for createType 2 the matching
 * copies in a public folder, before the rows go. Every public method is synchronized on the single
 * instance, so calls made through getInstance run one at a time.
 */
package com.wm7.e7eo.n5m.util;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.wm7.e7eo.n5m.app.App;
import com.wm7.e7eo.n5m.bean.HistoryRecord;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * @description: 历史记录管理器
 */

public class HistoryManager {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static HistoryManager instance;

    private HistoryManager() {

    }

    public static HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    /**
     * 清空历史记录
     */
    synchronized public void clearHistory() {
        Realm realm = Realm.getDefaultInstance();
        // The query runs before the transaction, but its results are live, so inside the
        // transaction they see the current rows.
        final RealmResults<HistoryRecord> results = realm.where(HistoryRecord.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // realm.isEmpty() looks at the whole Realm, not only HistoryRecord. Unlike the id
                // and url deletes, this path removes rows only and leaves every image file in
                // place.
                if (realm.isEmpty()) {
                    return;
                }
                results.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * 根据id删除历史记录
     */
    synchronized public void deleteById(String id) {
        Realm realm = Realm.getDefaultInstance();
        // Ids are random UUID strings set in addRecord, so normally at most one row matches.
        final RealmResults<HistoryRecord> results = realm.where(HistoryRecord.class).equalTo("id", id).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (realm.isEmpty() || results.isEmpty()) {
                    return;
                }
                // Files go first, while url and createType can still be read. If several rows
                // match, only the first row's files are deleted.
                deleteLocalFiles(results.get(0).getUrl(), results.get(0).getCreateType());
                results.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * 批量删除历史记录
     */
    synchronized public void deleteAll(List<String> ids) {

        // Each id gets its own Realm and transaction, so a failure partway through leaves the
        // earlier ids already deleted.
        for (String id : ids) {
            deleteById(id);
        }
    }

    /**
     * 删除本地的保存的图片
     */
    private void deleteLocalFiles(String localFileName, int createType) {
        //删除原图
        FileUtils.delete(App.getInstance().getSavePath() + localFileName);

        //删除保存在公有目录的图片
        if (createType == 2) {
            // Only records with createType 2 have copies in this fixed folder. If the folder is
            // missing, there is nothing more to delete.
            File file = new File(Environment.getExternalStorageDirectory(), "截图拼接助手/Crop");
            if (!file.exists()) {
                return;
            }

            File[] files = file.listFiles();
            // listFiles may return null, and the loop condition checks for that before indexing.
            for (int i = 0; files != null && i < files.length; i++) {
                String fileName = files[i].getName();
                // The last four characters are cut off to drop an extension such as ".png". For
                // example, "abc123.png" becomes "abc123", so both "abc123.png" and "abc123_2.jpg"
                // are deleted. A name shorter than four characters makes substring throw.
                if (fileName.contains(localFileName.substring(0, localFileName.length() - 4))) {
                    //删除文件
                    FileUtils.delete(files[i]);
                }
            }
        }
    }

    /**
     * 根据url删除历史记录
     */
    synchronized public void deleteByUrl(String url) {
        Realm realm = Realm.getDefaultInstance();
        // Same steps as deleteById but matched on url. Every row with this url is removed, while
        // files are deleted once, using the first row.
        final RealmResults<HistoryRecord> results = realm.where(HistoryRecord.class).equalTo("url", url).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (realm.isEmpty() || results.isEmpty()) {
                    return;
                }
                deleteLocalFiles(results.get(0).getUrl(), results.get(0).getCreateType());
                results.deleteAllFromRealm();
            }
        });
        realm.close();
    }

    /**
     * 查询所有，按时间倒序
     */
    synchronized public RealmResults<HistoryRecord> queryAll() {
        Realm realm = Realm.getDefaultInstance();
        // The Realm is left open because the live results can only be used while it is open.
        // Sorting descending on timeStamp puts the newest records first.
        return realm.where(HistoryRecord.class).sort("timeStamp", Sort.DESCENDING).findAll();
    }

    /**
     * 添加记录
     */
    synchronized public void addRecord(String url, int createType) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            // The primary key is a fresh random UUID, so every call adds a new row, even for a url
            // that is already stored.
            HistoryRecord record = realm.createObject(HistoryRecord.class, UUID.randomUUID().toString());
            record.setUrl(url);
            record.setCreateType(createType);
            record.setTimeStamp(System.currentTimeMillis());
            realm.commitTransaction();
        } catch (RuntimeException e) {
            // The transaction is cancelled before rethrowing so that finally never closes a Realm
            // with a transaction still open.
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }

    /**
     * 添加带多图地址的记录
     */
    synchronized public void addRecordWithUrls(String url, String urls, int createType) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            // Same as addRecord, but the urls string is also stored unchanged.
            HistoryRecord record = realm.createObject(HistoryRecord.class, UUID.randomUUID().toString());
            record.setUrl(url);
            record.setUrls(urls);
            record.setCreateType(createType);
            record.setTimeStamp(System.currentTimeMillis());
            realm.commitTransaction();
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        } finally {
            realm.close();
        }
    }
}
