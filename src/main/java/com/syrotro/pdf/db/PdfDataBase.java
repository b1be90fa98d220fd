/*
 * Holds the app's single Room database, with a preview table and a loading table, and provides one
 * DAO for each. getInstance returns one process-wide instance, built on first use by the nested
 * holder.
 */
package com.syrotro.pdf.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import cn.BaseSetting;

import com.syrotro.pdf.model.PdfLoadingData;
import com.syrotro.pdf.model.PdfPreviewData;

@Database(entities = {PdfPreviewData.class, PdfLoadingData.class}, version = 1, exportSchema = false)
public abstract class PdfDataBase extends RoomDatabase {
    public static final String DB_NAME = "yo_zo_pdf";
    public abstract PdfPreviewDao pdfPreviewDao();
    public abstract PdfLoadingDao pdfLoadingDao();

    public static PdfDataBase getInstance(){
        return PdfDataBase.InstanceHolder.INSTANCE;
    }

    // The holder's static field is initialised once by the JVM, the first time the class is used.
    // allowMainThreadQueries lets DAO calls run on the UI thread.
    public static class InstanceHolder {
        public static final PdfDataBase INSTANCE = Room.databaseBuilder(BaseSetting.getInstance().getContext(), PdfDataBase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();

    }
}
