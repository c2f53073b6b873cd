/*
 * Makes deep copies of Parcelable objects, lists of them and maps of such lists by writing each
 * object to a Parcel and reading it back. Serializable lists are copied by a Java serialization
 * round trip instead. Each Parcel is obtained and recycled within a single copy.
 */
package com.lanbera.neuro.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParcelHelper {

     /**
      * Writes the object with its class name into a pooled Parcel, rewinds to position 0 and reads
      * a new instance with the object's class loader. The finally block returns the Parcel to the
      * pool even if reading throws.
      */
     public static <T extends Parcelable> T copy(Parcelable parcelable){
        Parcel parcel = null;
        try{
            parcel = Parcel.obtain();
            parcel.writeParcelable(parcelable, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(parcelable.getClass().getClassLoader());
        }finally{
            if(parcel != null){
                parcel.recycle();
            }
        }
    }

    @SuppressWarnings({"rawtypes"})
    public static <T extends Serializable> List<T> copySerializeList(List<T> sourceList) {
        List targetList = null;
        ObjectInputStream ois = null;
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(sourceList);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            ois = new ObjectInputStream(bais);
            targetList = (List)ois.readObject();
            return targetList;
        }catch(IOException ex){
            ex.printStackTrace();
        }catch(ClassNotFoundException ex){
            ex.printStackTrace();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static <T extends Parcelable> List<T> copyList(List<T> src){
        if(src == null){
            return null;
        }
        List<T> dst = new ArrayList<T>();

        Parcel parcel = null;
        try{
            for(int i = 0; i < src.size(); i++){
                // Each element gets its own Parcel. After recycling, the variable is set to null
                // so the finally block does not recycle it a second time.
                parcel = Parcel.obtain();
                parcel.writeParcelable(src.get(i), 0);
                parcel.setDataPosition(0);
                T target = parcel.readParcelable(src.get(i).getClass().getClassLoader());
                dst.add(target);
                parcel.recycle();
                parcel = null;
            }
            return dst;
        }catch(Exception e){
            e.printStackTrace();
            return dst;
        }finally{
            if(parcel != null){
                parcel.recycle();
            }
        }
    }

    /**
     * For non-null input the result is an ArrayMap, whatever map type was passed. Keys are reused
     * as they are, each value list is copied with copyList, and a null list value stays null.
     */
    public static  <T, V extends Parcelable>  Map<T, List<V>> copyArrayMap(Map<T, List<V>> src) {
        if(src == null){
            return null;
        }
        ArrayMap<T, List<V>> dst = new ArrayMap<T, List<V>>();
        for(T key : src.keySet()){
            dst.put(key, copyList(src.get(key)));
        }
        return dst;
    }
}
