/*
 * Mutable holder pairing a success flag and a count with a UserConfiguration.
 */
package com.lanbera.neuro.account;

import com.lanbera.neuro.data.entity.UserConfiguration;

public class CollectResult {
    public boolean isCollectSuccess;
    public int collect_count;
    public UserConfiguration userConfiguration;
}
