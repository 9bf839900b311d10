package com.torvelix.droid.model.entity;

/**
 * 地区
**/
public class ProvinceEntity {
}
