/*
 * Holds one text element's styling and placement as a Gson-mapped record. Each field carries
 * @Expose and a @SerializedName key, so the JSON key names, not the Java names, fix the wire
 * format. Values come in through Gson or the setters. setAllValues copies every field from another
 * instance into an existing one, turning NaN angles and shadow radii into zero on the way. clone
 * makes a duplicate that gets its own values array. toString prints every field for logging.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class TextJson implements Serializable, Cloneable {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("xPos")
    private Float xPos;
    @Expose
    @SerializedName("yPos")
    private Float yPos;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * The JSON key is fontPath while the field and its accessors say fontName, so JSON written or
     * read elsewhere must use fontPath.
     */
    @Expose
    @SerializedName("fontPath")
    private String fontName;
    /**
     * Primitive float, so a missing size key leaves 0 and getSize can never return null.
     */
    @Expose
    @SerializedName("size")
    private float size;
    @Expose
    @SerializedName("bg_image")
    private String bgImage;
    @Expose
    @SerializedName("texture_image")
    private String textureImage;
    @Expose
    @SerializedName("opacity")
    private Integer opacity;
    /**
     * Gson builds objects through the public no-argument constructor, so these initial values stay
     * in place whenever a key is absent from the JSON; angle therefore starts at 0.0 rather than
     * null.
     */
    @Expose
    @SerializedName("angle")
    private Double angle = 0.0;
    @Expose
    @SerializedName("shadowColor")
    private String shadowColor;
    /**
     * Primitive double: getShadowRadius boxes it and never returns null, while setShadowRadius
     * unboxes its argument and throws NullPointerException when given null.
     */
    @Expose
    @SerializedName("shadowRadius")
    private double shadowRadius = 0.0;
    @Expose
    @SerializedName("shadowDistance")
    private Float shadowDistance;
    @Expose
    @SerializedName("text")
    private String text;
    /**
     * Read from and written to the JSON key alignment.
     */
    @Expose
    @SerializedName("alignment")
    private Integer textAlign;
    /**
     * Starts at -1 when no field_type key is present; nothing in this class gives that value a
     * meaning.
     */
    @Expose
    @SerializedName("field_type")
    private Integer fieldType = -1;
    /**
     * Stored boxed so it can be null, but setLine_spacing and setLatter_spacing take a primitive
     * float, so passing them a null Float throws NullPointerException.
     */
    @Expose
    @SerializedName("line_spacing")
    private Float line_spacing;
    @Expose
    @SerializedName("latter_spacing")
    private Float latter_spacing;
    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = false;
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Nine zero-filled floats by default. getValues and setValues hand over the array itself, so a
     * caller that writes into it changes this object.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];
    @Expose
    @SerializedName("isUnderline")
    private Boolean isUnderline = false;
    @Expose
    @SerializedName("text_style")
    private Integer textStyle = 0;

    public TextJson() {
    }

    /**
     * Sets only id; every other field keeps its initial value or null.
     */
    public TextJson(Integer id) {
        this.id = id;
    }

    public Double getAngle() {
        return angle;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getColor() {
        return color;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public String getFontName() {
        return fontName;
    }

    public Integer getId() {
        return id;
    }

    public Float getLatter_spacing() {
        return latter_spacing;
    }

    public Float getLine_spacing() {
        return line_spacing;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public String getShadowColor() {
        return shadowColor;
    }

    public Float getShadowDistance() {
        return shadowDistance;
    }

    public Double getShadowRadius() {
        return shadowRadius;
    }

    public float getSize() {
        return size;
    }

    public Integer getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public Integer getTextAlign() {
        return textAlign;
    }

    public Integer getTextStyle() {
        return textStyle;
    }

    public String getTextureImage() {
        return textureImage;
    }

    public Boolean getUnderline() {
        return isUnderline;
    }

    public float[] getValues() {
        return values;
    }

    public Float getXPos() {
        return xPos;
    }

    public Float getYPos() {
        return yPos;
    }

    /**
     * Copies each field of textJson into this instance through the setters. textJson must be
     * non-null, and its angle, line_spacing and latter_spacing must be non-null too, because they
     * pass through a primitive local or a primitive setter parameter and a null would throw
     * NullPointerException partway through the copy.
     */
    public void setAllValues(TextJson textJson) {
        setId(textJson.getId());
        setXPos(textJson.getXPos());
        setYPos(textJson.getYPos());
        setColor(textJson.getColor());
        setFontName(textJson.getFontName());
        setSize(textJson.getSize());
        setBgImage(textJson.getBgImage());
        setTextureImage(textJson.getTextureImage());
        setOpacity(textJson.getOpacity());
        // Unboxing here is why angle must be non-null. A NaN angle is stored as 0. Any other
        // value, infinity included, passes through unchanged.
        double angle1 = textJson.getAngle();
        if (Double.isNaN(angle1)) {
            angle1 = 0;
        }
        setAngle(angle1);
        setShadowColor(textJson.getShadowColor());
        setShadowDistance(textJson.getShadowDistance());
        // getShadowRadius boxes a primitive, so shadowRadius1 is never null here; only NaN is
        // mapped to 0.0.
        Double shadowRadius1 = textJson.getShadowRadius();
        if (Double.isNaN(shadowRadius1)) {
            shadowRadius1 = 0.0;
        }
        setShadowRadius(shadowRadius1);
        setText(textJson.getText());
        setTextAlign(textJson.getTextAlign());
        setFieldType(textJson.getFieldType());
        setLine_spacing(textJson.getLine_spacing());
        setLatter_spacing(textJson.getLatter_spacing());
        // Shares the source's values array rather than copying it, unlike clone, so later writes
        // to either object's array show up in both.
        setValues(textJson.getValues());
        setReEdited(textJson.getReEdited());
        setStatus(textJson.getStatus());
        setUnderline(textJson.getUnderline());
        setTextStyle(textJson.getTextStyle());

    }

    public void setAngle(Double angle) {
        this.angle = angle;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The primitive parameter means a null Float from a caller unboxes and throws before the field
     * is set.
     */
    public void setLatter_spacing(float latter_spacing) {
        this.latter_spacing = latter_spacing;
    }

    public void setLine_spacing(float line_spacing) {
        this.line_spacing = line_spacing;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowDistance(Float shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    public void setShadowRadius(Double shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Integer textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextStyle(Integer textStyle) {
        this.textStyle = textStyle;
    }

    public void setTextureImage(String textureImage) {
        this.textureImage = textureImage;
    }

    public void setUnderline(Boolean underline) {
        isUnderline = underline;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setXPos(Float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(Float yPos) {
        this.yPos = yPos;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's contents, or null, rather than its identity. Unset
        // boxed fields print as null.
        return "TextJson{" +
                "id=" + id +
                ", xPos=" + xPos +
                ", yPos=" + yPos +
                ", color='" + color + '\'' +
                ", fontName='" + fontName + '\'' +
                ", size=" + size +
                ", bgImage='" + bgImage + '\'' +
                ", textureImage='" + textureImage + '\'' +
                ", opacity=" + opacity +
                ", angle=" + angle +
                ", shadowColor='" + shadowColor + '\'' +
                ", shadowRadius=" + shadowRadius +
                ", shadowDistance=" + shadowDistance +
                ", text='" + text + '\'' +
                ", textAlign=" + textAlign +
                ", fieldType=" + fieldType +
                ", line_spacing=" + line_spacing +
                ", latter_spacing=" + latter_spacing +
                ", isReEdited=" + isReEdited +
                ", status=" + status +
                ", values=" + Arrays.toString(values) +
                ", isUnderline=" + isUnderline +
                ", textStyle=" + textStyle +
                '}';
    }

    @Override
    public TextJson clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly, so the setter calls below reassign the
        // same values. The step that changes the result is values.clone(), which gives the copy
        // its own array. values must be non-null or that call throws NullPointerException.
        TextJson textJson = (TextJson) super.clone();

        textJson.setId(id);
        textJson.setXPos(xPos);
        textJson.setYPos(yPos);
        textJson.setColor(color);
        textJson.setFontName(fontName);
        textJson.setSize(size);
        textJson.setBgImage(bgImage);
        textJson.setTextureImage(textureImage);
        textJson.setOpacity(opacity);
        textJson.setAngle(angle);
        textJson.setShadowColor(shadowColor);
        textJson.setShadowRadius(shadowRadius);
        textJson.setShadowDistance(shadowDistance);
        textJson.setText(text);
        textJson.setTextAlign(textAlign);
        textJson.setFieldType(fieldType);
        // Assigned directly rather than through setLine_spacing and setLatter_spacing, whose float
        // parameters would throw on a null value.
        textJson.line_spacing = line_spacing;
        textJson.latter_spacing = latter_spacing;
        textJson.setReEdited(isReEdited);
        textJson.setStatus(status);
        textJson.setValues(values.clone());
        textJson.setUnderline(isUnderline);
        textJson.setTextStyle(textStyle);

        return textJson;
    }
}
