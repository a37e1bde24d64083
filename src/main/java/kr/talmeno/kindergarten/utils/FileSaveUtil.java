/*
 * Keeps, per signed-in user, a list of notice ids in a Java-serialized NotiReadInfo file named
 * object.dat. getFilePath picks a private directory named after the current user's TC_NUM, so
 * KApplication.currentUserInfo must be set before any call. saveNotiId and removeNoticeId each
 * read the whole file, change the list in memory and write it back in full. Saving adds an id only
 * when it is absent, and removing drops a single copy.
 */
package kr.talmeno.kindergarten.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import kr.talmeno.kindergarten.application.KApplication;
import kr.talmeno.kindergarten.model.NotiReadInfo;

public class FileSaveUtil {

    /**
     * 파일위치 가져오기
     *
     * @param context
     * @return
     */
    public static String getFilePath(Context context) {
        // getDir creates the directory if needed. A null currentUserInfo throws
        // NullPointerException here, which saveNotiId and removeNoticeId catch and log.
        File directory = context.getDir(KApplication.currentUserInfo.getTC_NUM(), Context.MODE_PRIVATE);
        return directory.getAbsolutePath() + "/object.dat";
    }

    /**
     * 파일 저장
     *
     * @param notiReadInfo
     * @param context
     * @throws IOException
     */
    public static void doSerializable(NotiReadInfo notiReadInfo, Context context) throws IOException {
        String filePath = getFilePath(context);
        // Overwrites any earlier file. The stream is closed also when writing throws.
        FileOutputStream fileOutputStream = new FileOutputStream(filePath);
        try {
            ObjectOutputStream objectOutputStream;
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(notiReadInfo);
            objectOutputStream.close();
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * 파일 불러오기
     *
     * @param context
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static NotiReadInfo undoSerializable(Context context) throws IOException, ClassNotFoundException {
        String filePath = getFilePath(context);
        FileInputStream fileInputStream = new FileInputStream(filePath);
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            // The file must hold a NotiReadInfo written by doSerializable. A missing file throws
            // FileNotFoundException; an unreadable one still gets its stream closed.
            NotiReadInfo notiReadInfo = (NotiReadInfo) objectInputStream.readObject();
            objectInputStream.close();
            return notiReadInfo;
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * 공지사항 읽은 아이디 저장
     *
     * @param context
     * @param id
     */
    public static void saveNotiId(Context context, String id) {
        // The empty list is the fallback when no file exists yet or it cannot be read, so the
        // first save still writes a file holding one id.
        NotiReadInfo notiReadInfo = new NotiReadInfo();
        notiReadInfo.listNotiId = new ArrayList<>();

        try{
            notiReadInfo = undoSerializable(context);
        }catch (Exception e){
            e.getStackTrace();
            Log4a.e(e, "공지사항 아이디 불러오기 실패 : undoSerializable");
        }

        try {
            // Appends id only if absent, then rewrites the file. After a failed read above, any
            // earlier ids are replaced by this single id.
            doSerializable(checkDuplicate(notiReadInfo.getListNotiId(), id), context);
        } catch (Exception e) {
            e.getStackTrace();
            Log4a.e(e, "공지사항 아이디 저장 실패 : checkDuplicate + doSerializable");
        }
    }

    private static NotiReadInfo checkDuplicate(List<String> oldStrings, String newString) {
        // Adds to oldStrings in place and wraps that same list in a new NotiReadInfo.
        if (!isDuplicate(oldStrings, newString)) {
            oldStrings.add(newString);
        }
        return new NotiReadInfo(oldStrings);
    }

    private static boolean isDuplicate(List<String> oldStrings, String newString) {
        // A linear scan using equals; a null or empty list counts as no duplicate.
        int oldSize = 0;
        if (oldStrings != null && oldStrings.size() > 0) {
            oldSize = oldStrings.size();
        }

        List<String> tempList = new ArrayList<>();

        if (oldSize > 0) {
            tempList.addAll(oldStrings);
            for (int i = 0; i < oldSize; i++) {
                if (oldStrings.get(i).equals(newString)) { // 중복될경우
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 파일에 있는 아이디 삭제
     *
     * @param id
     * @param context
     */
    public static void removeNoticeId(String id, Context context) {
        NotiReadInfo notiReadInfo = new NotiReadInfo();
        notiReadInfo.listNotiId = new ArrayList<>();

        // Unlike saveNotiId, a failed read returns at once, so no file is created or emptied.
        try{
             notiReadInfo = undoSerializable(context);
        }catch (Exception e){
            e.getStackTrace();
            Log4a.e(e, "공지사항 아이디 불러오기 실패 : undoSerializable");
            return;
        }

        try {
            doSerializable(removeDuplication(notiReadInfo.listNotiId, id), context);
        } catch (Exception e) {
            e.getStackTrace();
            Log4a.e(e, "공지사항 아이디 저장 실패 : checkDuplicate + doSerializable");
        }
    }

    /**
     * 목록에서 해당 아이디를 제거하고 객체에 담아서 리턴
     *
     * @param oldStrings
     * @param newString
     * @return
     */
    public static NotiReadInfo removeDuplication(List<String> oldStrings, String newString) {
        int oldSize = 0;
        if (oldStrings != null && oldStrings.size() > 0) {
            oldSize = oldStrings.size();
        }

        List<String> tempList = new ArrayList<>();

        if (oldSize > 0) {
            tempList.addAll(oldStrings);
        }

        boolean isDup = false;
        // 1001 is only a starting value, since remove runs only after a match has set idx. The
        // loop keeps going after a match, so idx ends at the last match and only that copy is
        // removed: ["7","9","7"] with "7" gives ["7","9"].
        int idx = 1001;
        if (oldSize > 0) {
            for (int i = 0; i < oldSize; i++) {
                if (tempList.get(i).equals(newString)) { // 중복될경우
                    isDup = true;
                    idx = i;
                }
            }
            if (isDup) {
                tempList.remove(idx);
            }
        }

        // The result wraps the copy, so oldStrings itself is left unchanged.
        return new NotiReadInfo(tempList);
    }

}
