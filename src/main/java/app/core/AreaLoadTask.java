package app.core;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province / city / district tree for AddressPickerDialog from the bundled asset
 * area.json (a JSON array of AreaInfo2) off the UI thread, caches it in AppSession and hands it
 * to the picker with the position it was asked to open at. A missing or unreadable asset gives an
 * empty list, and the picker then shows nothing.
 */
final class AreaLoadTask extends ProgressTask<List<AreaInfo2>> {
    final AddressPickerDialog picker;
    final int locateType;
    final String locateId;
    final String cityId;
    final String distId;

    AreaLoadTask(AddressPickerDialog picker, BaseActivity context, int locateType, String locateId,
                 String cityId, String distId) {
        super(context);
        this.picker = picker;
        this.locateType = locateType;
        this.locateId = locateId;
        this.cityId = cityId;
        this.distId = distId;
    }

    @Override
    protected List<AreaInfo2> run() {
        String json = AppUtils.readAssetFile(getContext(), "area.json");
        List<AreaInfo2> list = null;
        if (!StringUtils.isEmpty(json)) {
            list = AppUtils2.fromJson(json, new TypeToken<List<AreaInfo2>>() {}.getType());
        }
        return list != null ? list : new ArrayList<AreaInfo2>();
    }

    @Override
    protected void onSuccess(List<AreaInfo2> list) {
        AppSession.getInstance().setCachedList(list);
        picker.provinces = list;
        picker.applyData(locateType, locateId, cityId, distId);
    }
}
