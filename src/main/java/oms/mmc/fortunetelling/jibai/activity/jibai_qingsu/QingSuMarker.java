package oms.mmc.fortunetelling.jibai.activity.jibai_qingsu;

//标记接口
public interface QingSuMarker {

}
