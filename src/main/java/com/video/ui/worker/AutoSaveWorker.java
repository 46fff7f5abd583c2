package com.video.ui.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.core.pojo.JsonListObj;

import unnamed.AppDataManager;
import unnamed.BusinessCardRepository;

/**
 * Saves the design that the editor left in AppDataManager to the designs database in the
 * background: the row of the re-edit id is updated, or a new row is inserted when there is none
 * yet, and its id becomes the re-edit id.
 */
public class AutoSaveWorker extends Worker {

    public AutoSaveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppDataManager data = AppDataManager.getInstance();
        JsonListObj design = data.getMultiPageJsonList();
        if (design == null) {
            return Result.success();
        }
        try {
            BusinessCardRepository repository = data.getReEditDAOInstance(getApplicationContext());
            String json = repository.getGson().toJson(design, JsonListObj.class);
            int reEditId = data.getReEditId();
            if (reEditId != -1 && repository.findById(reEditId) != null) {
                repository.updateJson(reEditId, json);
            } else {
                int id = Integer.parseInt(repository.insertJson(json));
                if (id != -1) {
                    data.setReEditId(id);
                }
            }
            return Result.success();
        } catch (Throwable th) {
            th.printStackTrace();
            return Result.failure();
        }
    }
}
