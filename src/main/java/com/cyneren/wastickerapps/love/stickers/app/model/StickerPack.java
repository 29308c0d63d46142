package com.cyneren.wastickerapps.love.stickers.app.model;

/**
 * Mutable holder for one sticker pack's metadata. Every field starts null and no setter validates
 * input, so readers must handle null for any field. There is no equals or hashCode override, so
 * two packs with the same id count as distinct in sets and maps.
 */
public class StickerPack {
    private String title = null;
    private String author = null;
    private String email = null;
    private String website = null;
    private String privacyPolicy = null;
    private String trayImage = null;
    private String publisher = null;
    private String license = null;
    private String description = null;
    private String category = null;
    private String version = null;
    private String url = null;
    private String image = null;
    private String id = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getTrayImage() {
        return trayImage;
    }

    public void setTrayImage(String trayImage) {
        this.trayImage = trayImage;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
