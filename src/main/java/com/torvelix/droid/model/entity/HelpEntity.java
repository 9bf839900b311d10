package com.torvelix.droid.model.entity;

/**
 * 帮助步骤. A row of HelpAdapter; the row's image comes from its position, so it has no fields.
 */
public class HelpEntity {
}
