/*
 * Describes one round of a pairing game: the matched pairs, the single users, and the game step.
 * It turns these into fixed-size seat lists and a view type for a multi-type list adapter.
 * getMatchList and getSoloList stand in an empty list for null, so the layout methods can loop
 * without null checks. getSelfMatchIndex finds the current user's pair by comparing ids with the
 * user held by UserManager. Parceling writes id, step ordinal, matches and solos in one order that
 * both readers follow.
 */
package com.meldatra.tmyl.bean.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meldatra.tmyl.bean.emums.RoomGameStep;
import com.meldatra.tmyl.comm.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeckoningWindow implements Parcelable, MultiItemEntity, Serializable {
    /**
     * View types returned by getItemType; TYPE_1 to TYPE_3 match a pair count of one to three.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    private String beckoningId;
    private RoomGameStep gameStep;
    private List<BeckoningMatchVO> matchList;
    private List<BkUser> soloList;

    public String getBeckoningId() {
        return beckoningId;
    }

    public RoomGameStep getGameStep() {
        return gameStep;
    }

    /**
     * Returns a fresh empty list when unset, so items added to that result are not kept in this
     * object.
     */
    public List<BeckoningMatchVO> getMatchList() {
        return matchList == null ? new ArrayList<>() : matchList;
    }

    public List<BkUser> getSoloList() {
        return soloList == null ? new ArrayList<>() : soloList;
    }

    /**
     * Returns the 1-based position of the first pair in which either side has a user whose id
     * equals the current user's, or null if there is none. Example: the user is user2 of the
     * second pair, so the result is 2. Because && binds tighter than ||, each side is tested as
     * hasUser-and-id-match. Every pair must have non-null user1 and user2.
     */
    public Integer getSelfMatchIndex() {
        String selfId = UserManager.getInstance().getUser().getId();
        if (matchList != null) {
            for (int i = 0; i < matchList.size(); i++) {
                BeckoningMatchVO vo = matchList.get(i);
                if (vo.getUser1().hasUser() && TextUtils.equals(vo.getUser1().getUserId(), selfId) || vo.getUser2().hasUser() && TextUtils.equals(vo.getUser2().getUserId(), selfId)) {
                    return i + 1;
                }
            }
        }
        return null;
    }

    /**
     * Flattens the pairs (user1 then user2), then appends the single users, then pads with empty
     * BkUser to six. Example: two pairs and one single give five, so one blank is added. length is
     * taken before the loop because the list grows inside it. Lists longer than six are returned
     * as they are.
     */
    public List<BkUser> getGuestList1() {
        List<BkUser> list = new ArrayList<>();
        for (BeckoningMatchVO matchVO : getMatchList()) {
            list.add(matchVO.getUser1());
            list.add(matchVO.getUser2());
        }
        for (BkUser soloUser : getSoloList()) {
            list.add(soloUser);
        }
        int length = list.size();
        for (int i = 0; i < 6 - length; i++) {
            list.add(new BkUser());
        }
        return list;
    }

    /**
     * Builds a six-seat layout only when there are exactly two pairs: the first pair, then the two
     * singles, then the second pair. If there are not exactly two singles, two blanks take their
     * place, so a lone single is dropped. With any other pair count only those two middle seats
     * are returned.
     */
    public List<BkUser> getGuestList2() {
        List<BkUser> list = new ArrayList<>();
        if (getMatchList().size() == 2) {
            list.add(getMatchList().get(0).getUser1());
            list.add(getMatchList().get(0).getUser2());
        }
        if (getSoloList().size() == 2) {
            for (BkUser soloUser : getSoloList()) {
                list.add(soloUser);
            }
        } else {
            list.add(new BkUser());
            list.add(new BkUser());
        }
        if (getMatchList().size() == 2) {
            list.add(getMatchList().get(1).getUser1());
            list.add(getMatchList().get(1).getUser2());
        }
        return list;
    }

    /**
     * A null step, SELF_INTRO and CHOOSE_ADORE give TYPE_0. SHOW_ADORE and ROMANTIC_TRAVEL pick
     * the type from the pair count (1 to 3). Any other count, or any other step, breaks out to
     * TYPE_0.
     */
    @Override
    public int getItemType() {
        if (gameStep == null) return TYPE_0;
        switch (gameStep) {
            case SELF_INTRO:
            case CHOOSE_ADORE:
                return TYPE_0;
            case SHOW_ADORE:
            case ROMANTIC_TRAVEL:
                switch (getMatchList().size()) {
                    case 1:
                        return TYPE_1;
                    case 2:
                        return TYPE_2;
                    case 3:
                        return TYPE_3;
                }
                break;
        }
        return TYPE_0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beckoningId);
        // A null step is written as -1, and each reader maps -1 back to null.
        dest.writeInt(this.gameStep == null ? -1 : this.gameStep.ordinal());
        dest.writeTypedList(this.matchList);
        dest.writeTypedList(this.soloList);
    }

    /**
     * Must read in the order writeToParcel wrote: id, step, pairs, singles.
     */
    public void readFromParcel(Parcel source) {
        this.beckoningId = source.readString();
        int tmpGameStep = source.readInt();
        this.gameStep = tmpGameStep == -1 ? null : RoomGameStep.values()[tmpGameStep];
        this.matchList = source.createTypedArrayList(BeckoningMatchVO.CREATOR);
        this.soloList = source.createTypedArrayList(BkUser.CREATOR);
    }

    public BeckoningWindow() {
    }

    protected BeckoningWindow(Parcel in) {
        this.beckoningId = in.readString();
        int tmpGameStep = in.readInt();
        this.gameStep = tmpGameStep == -1 ? null : RoomGameStep.values()[tmpGameStep];
        this.matchList = in.createTypedArrayList(BeckoningMatchVO.CREATOR);
        this.soloList = in.createTypedArrayList(BkUser.CREATOR);
    }

    public static final Parcelable.Creator<BeckoningWindow> CREATOR = new Parcelable.Creator<BeckoningWindow>() {
        @Override
        public BeckoningWindow createFromParcel(Parcel source) {
            return new BeckoningWindow(source);
        }

        @Override
        public BeckoningWindow[] newArray(int size) {
            return new BeckoningWindow[size];
        }
    };
}
