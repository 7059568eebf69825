/*
 * Reads the bundled asset company_type.txt off the main thread, parses it as a JSON array and
 * turns each element into a CompanyType. It then hands the list to the listener in onPostExecute,
 * which AsyncTask runs on the main thread. The listener must be non-null because onPostExecute
 * calls it directly.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CompanyTypeLoader extends AsyncTask<Void, Void, ArrayList<CompanyType>> {

    private Context mContext;
    private OnCompanyTypesLoadedListener listener;

    public interface OnCompanyTypesLoadedListener {
        void onLoaded(ArrayList<CompanyType> types);
    }

    public CompanyTypeLoader(Context context, OnCompanyTypesLoadedListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ArrayList<CompanyType> doInBackground(Void... params) {
        String json = AppUtils.readAssetFile(mContext, "company_type.txt");
        // Stays null if the text is not a JSON array; a JSONException partway through the loop
        // keeps the elements already added, so the listener may get null, a partial list or a full
        // one.
        ArrayList<CompanyType> types = null;
        try {
            JSONArray array = new JSONArray(json);
            types = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into JSON text and parsed on its own as a
                // CompanyType.
                types.add(AppUtils2.fromJson(array.get(i).toString(), CompanyType.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return types;
    }

    @Override
    protected void onPostExecute(ArrayList<CompanyType> types) {
        listener.onLoaded(types);
    }
}
