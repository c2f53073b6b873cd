/*
 * Pairs a jsonType code with the integer matchRoleId.
 */
package com.lanbera.neuro.configuration.program.bean;

public class RoleTypeJsonData {
    public int jsonType;
    public int matchRoleId;
}
