/*
 * Holder pairing one ChallengeMatchBean with an int count, both reached through getter and setter
 * pairs. count is 0 and match_info is null until set.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.challagen.ChallengeMatchBean;

public class ChallengeDetailsResponse {

    private ChallengeMatchBean match_info;
    private int count;

    public ChallengeMatchBean getMatch_info() {
        return match_info;
    }

    public void setMatch_info(ChallengeMatchBean match_info) {
        this.match_info = match_info;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
