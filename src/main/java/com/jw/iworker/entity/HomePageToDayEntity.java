/*
 * Carries one HomePageToDayMEntity payload as data. That payload holds two Realm lists: today's
 * task models and work-plan models.
 */
package com.jw.iworker.entity;

import com.jw.iworker.db.model.HomeToDayTaskModel;
import com.jw.iworker.db.model.HomeToDayWorkPlanModel;

import io.realm.RealmList;

public class HomePageToDayEntity extends BaseEntity {


    private HomePageToDayMEntity data;

    public HomePageToDayMEntity getData() {
        return data;
    }

    public void setData(HomePageToDayMEntity data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing HomePageToDayEntity.
     */
    public class HomePageToDayMEntity{
        /**
         * RealmList comes from the Realm library, so these lists use Realm's collection type
         * rather than a plain java.util list.
         */
        private RealmList<HomeToDayTaskModel> mHomeToDayTaskModelList;
        private RealmList<HomeToDayWorkPlanModel> mWorkPlanModelList;

        public RealmList<HomeToDayTaskModel> getmHomeToDayTaskModelList() {
            return mHomeToDayTaskModelList;
        }

        public void setmHomeToDayTaskModelList(RealmList<HomeToDayTaskModel> mHomeToDayTaskModelList) {
            this.mHomeToDayTaskModelList = mHomeToDayTaskModelList;
        }

        public RealmList<HomeToDayWorkPlanModel> getmWorkPlanModelList() {
            return mWorkPlanModelList;
        }

        public void setmWorkPlanModelList(RealmList<HomeToDayWorkPlanModel> mWorkPlanModelList) {
            this.mWorkPlanModelList = mWorkPlanModelList;
        }
    }


}
