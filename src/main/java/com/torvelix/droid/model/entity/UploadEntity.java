/*
 * Wraps the credentials for an upload in one TokenEntity, read under Gson's default naming from
 * the capitalised "Credentials" key; it stays null if the response lacks that key.
 */
package com.torvelix.droid.model.entity;

public class UploadEntity {

    private TokenEntity Credentials;

    public TokenEntity getCredentials() {
        return Credentials;
    }

    public void setCredentials(TokenEntity tokenEntity) {
        this.Credentials = tokenEntity;
    }

}
