package com.torvelix.droid.model.entity;

/**
 * 套餐 (PayRequest.getPackageList). No caller reads a field.
 */
public class PackageTime {
}
